package org.cocos2dx.javascript;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ReportFragment;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main screen. It hands itself to the analytics and ad code, and its lifecycle drives
 * the LiveData observers of MiMoFeedAd.
 */
public class AppActivity extends Cocos2dxActivity implements LifecycleOwner {
    /**
     * The account from the last successful login; null until then, and the ads ask as "user0000000".
     */
    public static MiAccountInfo accountInfo = null;
    /**
     * The running activity, on whose engine thread Ad hands results to the game.
     */
    static AppActivity app;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Moves mLifecycleRegistry along with this activity's own lifecycle.
        ReportFragment.injectIfNeededIn(this);
        GameDataAnalysis.init(this);
        MinoAd.init(this);
        MinoAd.initAd();
        MiMoFeedAd.initAd(this, 0);
        MiMoFeedAd.setFrameLayout(mFrameLayout);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Signs in with the game center. Only code 0 sets accountInfo; any other code leaves it as it was.
     */
    static void miLogin() {
        MiCommplatform.getInstance().miLogin(app, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                if (code == 0) {
                    accountInfo = account;
                    TalkDataEvent.getInstance().loginSucc(account.getUid(), account.getNickName());
                }
            }
        });
    }
}
