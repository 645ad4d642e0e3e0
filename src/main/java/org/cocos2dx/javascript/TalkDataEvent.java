/*
 * A lazily created singleton that keeps the Context passed to init. It writes each event id with
 * its label, and each login id with its name, to the debug log under one shared tag.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

public class TalkDataEvent
{
    private Context mContext = null;
    private static TalkDataEvent mInstance = null;

    public static TalkDataEvent getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new TalkDataEvent();
        }
        return mInstance;
    }

    public void init(Context context)
    {
        mContext = context;
    }

    public void onEvent(String eventId, String eventLabel)
    {
        Log.d("MiGameSDK--------------", eventId + ":" + eventLabel);
    }

    public void loginSucc(String id, String name)
    {
        Log.d("MiGameSDK--------------", id + ":" + name);
    }
}
