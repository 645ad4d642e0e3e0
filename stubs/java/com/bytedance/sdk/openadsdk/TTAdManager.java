// Stand-in for the bytedance open ad manager: it has no permissions of its own to ask for, so
// it only logs the call.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
        Log.d("TTAdManager", "requestPermissionIfNecessary");
    }
}
