/*
 * Shows a banner ad at the bottom of the activity in an overlay container, and loads a new one 30
 * seconds after the user closes it. init creates the loader and is called from
 * MinoAd.createAdVideo. initView then adds a hidden container, and showBanner posts loadBanner to
 * the UI thread. loadBanner clears the container and loads a 600x90 banner into it. On success it
 * keeps the first ad, shows the container and calls showAd. Closing the banner hides the container
 * and schedules another load.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import miapp.MiAppApplication;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * 横幅广告
 *
 */
public class MinoBanner {
    private static final String TAG = "MinoBanner";
    /**
     * Created in init and used by loadBanner without a null check, so init must run first.
     */
    private static MMAdBanner mAdBanner;
    /**
     * First ad from the latest successful load; showAd displays it.
     */
    private static MMBannerAd mBannerAd;
    /**
     * Stays null until initView runs. loadBanner and the callbacks dereference it, so initView
     * must come before showBanner.
     */
    private static FrameLayout mBannerContainer;
    /**
     * Cast to Activity in initView and loadBanner, so it must be an Activity.
     */
    static Context mContext;
    public static void init(Context c) {
        mContext=c;
        // 1、 创建实例对象MMAdBanner
        mAdBanner = new MMAdBanner(MiAppApplication.c, "YOUR_BANNER_TAG_ID");
        // 2、 生命周期函数回调 和Activity的声明周期无关，不需要在Activity相应的方法中调用，内部逻辑保证了具备生命周期同步的特质。
        mAdBanner.onCreate();

    }

    static void initView(){
        // banner视图容器
        LinearLayout mContentView = new LinearLayout(mContext);
        // The outer layout fills the content area. Its bottom, centered gravity places the
        // wrap-height container along the bottom edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBannerContainer = new FrameLayout(mContext);
        // Kept hidden until a banner loads, so an empty container is not shown.
        mBannerContainer.setVisibility(View.GONE);
        mContentView.addView(mBannerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mContentView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        ((Activity)mContext).addContentView(mContentView, params);
    }
    static void loadBanner(){
        // Removes the previous banner's views before the next load fills the container.
        mBannerContainer.removeAllViews();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 600;
        mmAdConfig.imageHeight = 90;
        mmAdConfig.setBannerContainer(mBannerContainer);
        mmAdConfig.setBannerActivity((Activity)mContext);
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d(TAG,"banner err:"+mmAdError.toString());
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> mmBannerAds) {
                // A null or empty list leaves the container as it is, and no retry is scheduled.
                if (mmBannerAds != null && mmBannerAds.size() > 0) {
                    mBannerAd = mmBannerAds.get(0);
                    mBannerContainer.setVisibility(View.VISIBLE);
                    showAd();
                }
            }
        });
    }
    private static void reloadAd(){
        Log.d(TAG,"reloadAd");
        // A Handler made with no argument posts to the current thread's Looper. The delay of
        // 1000*30 is 30000 ms, or 30 seconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadBanner();
            }
        }, 1000*30);

    }
    static void showAd(){
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            /**
             * 广告曝光回调
             */
            @Override
            public void onAdShow() {

            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClicked() {

            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onAdDismissed() {
                Log.d(TAG,"onAdDismissed");
                // Hides the container so nothing is left on screen until the next banner loads.
                mBannerContainer.setVisibility(View.GONE);
                reloadAd();


            }

            /**
             * 广告渲染失败回调
             */
            public void onAdRenderFail(int errorCode, String message) {
                Log.d(TAG,"onAdRenderFail:"+message);
            }
        });
    }
    static void showBanner(){
        Log.d(TAG,"showBanner");
        // Nothing to show if the ad SDK failed to start, since init never ran.
        if (mContext == null) return;
        ((Activity)mContext).runOnUiThread(new Runnable()  {
            @Override
            public void run() {
                // Runs on the UI thread because loading touches the container's views.
                loadBanner();
            }
        });
    }
}
