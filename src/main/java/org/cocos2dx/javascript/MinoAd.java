/*
 * Starts the ad mediation SDK and runs a rewarded video ad. On success it also starts the
 * interstitial and banner helpers. Calls must come in order: init stores the context, which is
 * cast to Activity throughout, then initAd starts the SDK. Its success callback creates the reward
 * video loader, the interstitial and the banner, preloads one video and adds the banner view. One
 * shared listener puts each load result into mAd, or an error into mAdError. playAd shows the held
 * video and reports the outcome to Ad.giveReward under the caller's tag.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.zjkj.xiangqi.mi.R;

/**
 * 视频广告
 */
public class MinoAd {

    private static final String AD_APPID = "YOUR_MIMO_APP_ID";
    private static String RWD_AD_VERTICAL_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID"; //应用的广告位id
    /**
     * Stays null until createAdVideo runs, so requestAd checks it before loading.
     */
    private static MMAdRewardVideo mAdVerRewardVideo = null;
    /**
     * Set by init and cast to Activity in createAdVideo, playAd, requestAd and requestPermission,
     * so it must be an Activity.
     */
    private static Context mContext;

    private static MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Shared by every load, so a later result replaces mAd. A null ad is recorded as error -100.
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            mAdError.setValue(error);
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            if (rewardVideoAd != null) {
                mAd.setValue(rewardVideoAd);
            } else {
                mAdError.setValue(new MMAdError(-100));
            }
        }
    };


    /**
     * Order matters here: the reward loader comes first, then InterstitialAd.create, which starts
     * its own load, and then the banner loader.
     */
    static void createAdVideo() {
        mAdVerRewardVideo = new MMAdRewardVideo(mContext.getApplicationContext(), RWD_AD_VERTICAL_TAG_ID);
        mAdVerRewardVideo.onCreate();
        InterstitialAd.create((Activity) mContext);
        MinoBanner.init(mContext);

    }

    /**
     * Must run before initAd, because initAd dereferences mContext right away.
     */
    static void init(Context c) {
        mContext = c;
    }

    /**
     * Ad objects are created only in onSuccess. On failure mAdVerRewardVideo stays null, so
     * requestAd loads nothing and playAd only shows the toast.
     */
    static void initAd() {
        MiMoNewSdk.init(mContext.getApplicationContext(), AD_APPID, mContext.getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                // init success
                createAdVideo();
                // Preloads one video. The tag only changes the reward name, so "0" gives "ad0".
                requestAd("0");
                // Adds only the hidden banner container here. A banner loads later, through
                // MinoBanner.showBanner.
                MinoBanner.initView();
            }

            @Override
            public void onFailed(int code) {
                // init failed
                AppActivity.miLogin();
            }
        });
    }


    /**
     * Starts a new load first, then shows whatever mAd already holds and empties it, so each ad is
     * shown once. The tag goes back to
     * Ad.giveReward: 0 only from onAdReward, -1 from skip, error and close. onAdClosed sends -1
     * whether or not onAdReward ran.
     */
    static void playAd(String tag) {

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This load uses the current tag's reward name, but its result only reaches mAd
                // later, so the ad shown below comes from an earlier load.
                requestAd(tag);
                if(mAd.getValue()!=null){
                    mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd ad) {
                            // A skip reports -1, the same value as an error or a close.
                            Ad.giveReward(tag, -1);
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                            Ad.giveReward(tag, -1);
                            // An error during playback reports -1 and also shows the same toast as
                            // when no ad is ready.
                            Toast.makeText(mContext, "没有视频可查看，请稍后再来哦！", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd ad) {
                            Ad.giveReward(tag, -1);
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                            Ad.giveReward(tag, 0);
                        }
                    });
                    mAd.getValue().showAd((Activity) mContext);
                    // Emptying mAd stops the same video from being shown twice. The load started
                    // above fills it again.
                    mAd.setValue(null);
                }else{
                    Toast.makeText(mContext, "没有视频可查看，请稍后再来哦！", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public static void requestAd(String tag) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;
        // A tag of "3", for example, gives the reward name "ad3".
        adConfig.rewardName = "ad" + tag;
        MiAccountInfo accountInfo = AppActivity.accountInfo;
        // Without account info, a fixed fallback user id is sent.
        adConfig.userId = accountInfo == null ? "user0000000" : accountInfo.getUid();
        adConfig.setRewardVideoActivity((Activity) mContext);

        // Before the SDK reports success the loader is null, so the config is built and then
        // dropped.
        if (mAdVerRewardVideo != null) {
            mAdVerRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * Asks the SDK's own permission helper first and then requests missing permissions one group
     * at a time. Any exception is printed and not rethrown.
     */
    private static void requestPermission() {
        try {
            //穿山甲的广告接口
            TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
            // Runtime permissions exist only from API 23. When storage access is missing, storage
            // and phone state are requested together with request code 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
            // Location, and then phone state, are each requested separately with request code 1 if
            // not yet granted.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
