/*
 * Static bridge to TalkDataEvent: init stores the context and initialises it; triggerEvent
 * forwards stage and level, replacing a null level with an empty string.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class GameDataAnalysis {
    static Context mContext;

    static void init(Context context) {
        mContext = context;
        TalkDataEvent.getInstance().init(mContext);
    }

    static void triggerEvent(String stage, String level) {
        // 处理空值
        if (level == null) {
            level = "";
        }
        TalkDataEvent.getInstance().onEvent(stage, level);
    }

}
