// Stand-in for the Xiaomi ad SDK's entry point: init answers success, or the error a test chose
// (MMAdStandIn).
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdStandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId + " " + appName);
        MMAdStandIn.answer(listener::onSuccess, error -> listener.onFailed(error.errorCode));
    }
}
