// Stand-in for the Xiaomi game-center SDK: no sign-in or billing service behind it. Init answers at
// once, miLogin signs in a guest account made here, miUniPay answers unpaid (-18003). A test may set
// the code of the next login or payment answer. Every answer comes on the main looper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform sInstance;
    /** The code of the next login answer; 0 is success. */
    public static int nextLoginCode = 0;
    /** The code of the next payment answer; -18003 is unpaid. */
    public static int nextPayCode = -18003;

    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static MiCommplatform getInstance() {
        if (sInstance == null) {
            sInstance = new MiCommplatform();
        }
        return sInstance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        getInstance().mMain.post(() -> {
            listener.finishInitProcess(new ArrayList<>(), 0);
            listener.onMiSplashEnd();
        });
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextLoginCode;
        nextLoginCode = 0;
        MiAccountInfo account = code == 0 ? new MiAccountInfo(UUID.randomUUID().toString(), "guest") : null;
        mMain.post(() -> listener.finishLoginProcess(code, account));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int code = nextPayCode;
        nextPayCode = -18003;
        Log.d(TAG, "miUniPay " + buyInfo.getCpOrderId() + " amount " + buyInfo.getAmount() + ": " + code);
        mMain.post(() -> listener.finishPayProcess(code));
    }
}
