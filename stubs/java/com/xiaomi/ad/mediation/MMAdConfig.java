// Stand-in for the Xiaomi ad SDK's request settings. The stand-in shows nothing full-screen, so it
// keeps no activity.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int adCount = 1;
    public Orientation interstitialOrientation;
    public ViewGroup bannerContainer;

    /**
     * The activity is ignored in this stub, unlike the SDK, which shows the reward video over it.
     */
    public void setRewardVideoActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public void setFeedActivity(Activity activity) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
