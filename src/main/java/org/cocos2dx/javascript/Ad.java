package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands the result of a reward video back to the game's script.
 */
public class Ad {

    /**
     * Runs on the engine's thread, where the script may be called. code is 0 for a reward and -1
     * when there is none.
     */
    static void giveReward(final String tag, final int code) {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Ad.giveReward('" + tag + "', " + code + ");");
            }
        });
    }
}
