// Stand-in for the Xiaomi ad SDK's banner: showing it puts one plain view in the banner container;
// a click on that view dismisses the banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig mConfig;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(AdBannerActionListener listener) {
        Log.d("MMBannerAd", "show");
        ViewGroup container = mConfig.bannerContainer;
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setOnClickListener(v -> {
            container.removeView(v);
            listener.onAdDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mConfig.imageHeight));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
