/*
 * Loads and shows a full-screen portrait interstitial ad through the ad mediation SDK, keeping all
 * state in static fields shared by every caller. create must run first: it stores the activity,
 * builds the ad loader and starts the first load. Each load's listener either stores the loaded ad
 * in mAd and sets adIsOk, or records an error and clears the flag. playAd runs on the UI thread,
 * starts the next load, and then shows the ad held from an earlier load at most once.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 押屏广告
 *
 */
public class InterstitialAd {


    /**
     * Used only as a holder for the latest loaded ad. The field is private and nothing in this
     * class observes it, so only getValue reads it.
     */
    private static MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    /**
     * Latest load error, or code -100 when the load callback delivered a null ad.
     */
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Stays null until create runs, and playAd returns early while it is null.
     */
    private static Activity mContext;
    private static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * True only between a non-null load result and the next load error or show. playAd shows mAd
     * only while this is set.
     */
    private static boolean adIsOk=false;
    static void create(Activity c) {
        Log.d("InterstitialAd","create!!");
        mContext = c;

        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mContext.getApplication(), "YOUR_INTERSTITIAL_TAG_ID");
        // onCreate runs right after construction so the loader is ready before the first load.
        mVerFullScreenInterstitialAd.onCreate();
        // Preloads so the first playAd can already have an ad to show.
        requestAd();
    }

    /**
     * Starts a fresh load first, then shows the ad already held from an earlier load. The first
     * call shows nothing unless the load from create has finished, and nothing is shown if the ad
     * SDK failed to start, since create never ran.
     */
    static void playAd() {
        if (mContext == null) return;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd();
                if(adIsOk){
                    // The listener only logs render failures. Shown, clicked, skipped and closed
                    // events are ignored.
                    mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {

                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {

                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {

                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
                            Log.d("InterstitialAd","playad err:"+errorMessage);
                        }
                    });
                    mAd.getValue().showAd(mContext);
                    // Clearing the flag stops the same ad from being shown again. The load started
                    // above sets it again when that load succeeds.
                    adIsOk=false;
                }

            }
        });


    }
    /**
     * Each call builds a new listener, but every listener writes the same static fields, so the
     * last load to finish decides what playAd shows.
     */
    static void requestAd() {
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener interstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                adIsOk=false;
                mAdError.setValue(error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                // A null ad is treated as a failed load with code -100.
                if (fullScreenInterstitialAd == null) {
                    Log.d("InterstitialAd","onFullScreenInterstitialAdLoaded err!!");
                    adIsOk=false;
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    adIsOk=true;
                    mAd.setValue(fullScreenInterstitialAd);
                }
            }
        };

        // Asks for a 1080x1920 portrait ad tied to the stored activity.
        // mVerFullScreenInterstitialAd is used without a null check, so create must have run
        // first.
        MMAdConfig fullConfig = new MMAdConfig();
        fullConfig.supportDeeplink = true;
        fullConfig.imageWidth = 1080;
        fullConfig.imageHeight = 1920;
        fullConfig.viewWidth = 1080;
        fullConfig.viewHeight = 1920;
        fullConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        fullConfig.setInsertActivity(mContext);
        mVerFullScreenInterstitialAd.load(fullConfig, interstitialAdListener);
    }

}
