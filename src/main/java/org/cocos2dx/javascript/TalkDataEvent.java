package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

/**
 * Logs events only.
 */
public class TalkDataEvent
{
    private Context mainActive = null;
    private static TalkDataEvent mInstace = null;

    /**
     * Creates the instance on first call and returns it afterwards.
     */
    public static TalkDataEvent getInstance()
    {
        if(mInstace == null)
        {
            mInstace = new TalkDataEvent();
        }
        return mInstace;
    }

    public void init(Context context)
    {
        mainActive = context;
    }

    /**
     * Only logs eventId:eventLabel.
     */
    public void onEvent(String eventId, String eventLabel)
    {
        Log.d("MiGameSDK--------------", eventId + ":" + eventLabel);
    }

    public void loginSucc(String id, String name)
    {
        Log.d("MiGameSDK--------------", id + ":" + name);
    }
}
