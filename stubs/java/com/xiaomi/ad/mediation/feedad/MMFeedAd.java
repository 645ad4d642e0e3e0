// Stand-in for the Xiaomi ad SDK's feed ad: fixed texts, and the ad-logo placeholder of this app's
// resources as its icon and image, so that nothing is fetched.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final int mPatternType;
    private final MMAdImage mImage;

    MMFeedAd(Context context, int patternType) {
        mPatternType = patternType;
        mImage = new MMAdImage("android.resource://" + context.getPackageName() + "/" + R.drawable.adlogo);
    }

    public String getTitle() {
        return "广告标题";
    }

    public String getDescription() {
        return "广告描述";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public MMAdImage getIcon() {
        return mImage;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(mImage);
    }

    public int getPatternType() {
        return mPatternType;
    }

    public View getVideoView(Context context) {
        View video = new View(context);
        video.setBackgroundColor(Color.DKGRAY);
        return video;
    }

    /**
     * Here only the click views get listeners and onAdShown runs at once; the container, custom
     * and creative views, close params and video listener are ignored, whereas the SDK renders and
     * tracks the registered views itself.
     */
    public void registerView(Context context, ViewGroup container, View customView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams closeParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        Log.d("MMFeedAd", "show");
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public void destroy() {
        Log.d("MMFeedAd", "destroy");
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
