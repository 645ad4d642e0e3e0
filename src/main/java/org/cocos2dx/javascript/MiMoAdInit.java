/*
 * Loads reward-video ads through one lazily created shared instance. initAd builds a portrait and
 * a landscape loader, remembers the activity and preloads a portrait ad, and requestAd starts
 * further loads. Both loaders report to the same listener, which publishes a loaded ad or an error
 * into two LiveData holders that callers observe via getAd and getAdError.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MiMoAdInit {

    private static String AD_TAG_ID = "YOUR_AD_TAG_ID"; // 激励视频广告位ID
    private static String AD_HORIZONTAL_TAG_ID = "YOUR_HORIZONTAL_AD_TAG_ID"; // 横屏激励视频广告位ID

    private static MiMoAdInit mInstance;
    private Activity mActivity;
    static Context mContext;

    /**
     * Portrait and landscape results land in the same holder, so an observer cannot tell which
     * loader produced a value.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private MMAdRewardVideo mAdRewardVideo = null;
    private MMAdRewardVideo mAdHorRewardVideo = null;

    public static MiMoAdInit getInstance() {
        if (mInstance == null) {
            mInstance = new MiMoAdInit();
        }
        return mInstance;
    }

    public void initAd(Context context) {
        mAdRewardVideo = new MMAdRewardVideo(context, AD_TAG_ID);
        mAdHorRewardVideo = new MMAdRewardVideo(context, AD_HORIZONTAL_TAG_ID);
        mAdRewardVideo.onCreate();
        mAdHorRewardVideo.onCreate();
        // The context must be an Activity; any other context throws ClassCastException here, after
        // both loaders were already created.
        setActivity((Activity) context);
        requestAd(false);
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * initAd must run first, since both loaders are null until then; a null argument throws
     * NullPointerException when unboxed.
     */
    public void requestAd(Boolean horizontal) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        // The activity stored by setActivity is read at each request, so a later setActivity call
        // affects the next load.
        adConfig.setRewardVideoActivity(mActivity);

        if (horizontal) {
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        } else {
            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                mAd.setValue(mmRewardVideoAd);
            } else {
                // A load that succeeds with no ad is turned into an error object, so observers of
                // getAdError still learn the load produced nothing.
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            mAdError.setValue(mmAdError);
        }

    };

}
