/*
 * Loads one feed ad from the mediation SDK and draws it into four FrameLayout containers stacked
 * over the game's root layout. requestAd attaches an observer to mAd and starts a load. The load
 * callback stores the first ad in mAd, and the observer calls renderAd. renderAd rebuilds each
 * container through createLayout, registers it with the ad, then fills in text, icon, image or
 * video by the ad's pattern type. Either close button hides and detaches all four containers,
 * destroys the ad, clears mAd and records a close time that blocks renders for 30 seconds. All
 * state is static and shared by every caller.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaomi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static holder for one feed ad shown in four containers over the game layout. initAd and
 * setFrameLayout must run before requestAd, and the context must be an Activity that is also a
 * LifecycleOwner, because requestAd casts it to both.
 */
public class MiMoFeedAd {
    private static Context mContext;//传入的cocos主context;
    private static FrameLayout mFrameLayout;
    private static MMAdFeed mmAdFeed;//信息流广告
    /**
     * Besides picking the ad id, this decides which close timestamp renderAd checks and how
     * createLayout shows containers 0 and 2.
     */
    private static int adType;//广告类型 0游戏推荐，1退出
    /**
     * Set by createLayout for container 0 (70, or 0 for type 1) and read right after for container
     * 1's bottom margin, so container 1 sits just above container 0's strip.
     */
    private static int adHeight;//广告高度

    // 信息流广告位id
    private static List<String> feedIdList = Arrays.asList(
            "YOUR_FEED_AD_ID_0",
            "YOUR_FEED_AD_ID_1"
    );
    /**
     * Holds the current ad. Setting it wakes the observer from loadRenderAdSucc, and a null value
     * after closing makes that observer skip rendering.
     */
    private static MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Only a scratch reference to the container createLayout just built; the rest of the code
     * works through viewGroupList.
     */
    private static ViewGroup mAdViewContainer = null; //用于展示广告的原生视图
    /**
     * A fixed-size list from Arrays.asList, so set works but add or remove would throw. Slot 0 is
     * the bottom strip, 1 sits above it, 2 is centered and 3 is at the top. All four stay null
     * until the first renderAd.
     */
    public static List<ViewGroup> viewGroupList = Arrays.asList(null, null, null, null);//广告容器
    /**
     * Holds the text layout inside container 0; each renderAd replaces it.
     */
    private static RelativeLayout mRenderLayout = null;

    //广告展示的时间控制
    private static long recommendCloseTime = System.currentTimeMillis();
    /**
     * recommendCloseTime starts at class load, so type 0 ads cannot render in the first 30 seconds
     * after the class is first used. This one starts at 0, so type 1 ads are not held back at
     * first.
     */
    private static long exitCloseTime = 0;

    /**
     * feedIdList has two entries, so any type other than 0 or 1 makes get throw
     * IndexOutOfBoundsException. mContext must already be set, which initAd does before calling
     * here.
     */
    static void createAdVideo(int type) {
        adType = type;
        mmAdFeed = new MMAdFeed(mContext, feedIdList.get(type));
        mmAdFeed.onCreate();
    }
    //获取传入的cocos主activity的布局

    static void setFrameLayout(FrameLayout mainLayout) {
        mFrameLayout = mainLayout;
    }

    static void initAd(Context context, int type) {
        mContext = context;
        createAdVideo(type);
    }

    //加载原生信息流广告
    static void requestAd() {
        // The observer is attached before loading so the value set by the load callback reaches
        // renderAd. Each call replaces the observer. If mAd already holds an ad, LiveData hands
        // it to the new observer once the owner is started.
        loadRenderAdSucc();
        // Asks for a single ad with a 540x960 image size; only the first ad returned is ever used.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 540;
        mmAdConfig.imageHeight = 960;
        mmAdConfig.adCount = 1; //一次最多加载几条。

        // The cast throws ClassCastException unless the context given to initAd is an Activity.
        mmAdConfig.setFeedActivity((Activity)mContext);
        //请求信息流广告
        mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A null or empty list is turned into error code -100 and mAd is left alone, so
                // nothing renders.
                if (ads == null || ads.size() == 0) {
                    Log.e("andoird调用加载失败", "loadBanner");
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    Log.e("andoird调用加载成功", "loadBanner");
                    // Setting mAd fires the observer from loadRenderAdSucc, which calls renderAd.
                    // LiveData.setValue must run on the main thread, so this relies on the SDK
                    // calling back there.
                    mAd.setValue(ads.get(0));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                mAdError.setValue(error);
            }
        });
    }

    //当信息流有广告返回
    static void loadRenderAdSucc() {
        // Removing old observers first keeps repeated requestAd calls from stacking observers that
        // would each call renderAd for the same ad.
        mAd.removeObservers((LifecycleOwner) mContext);
        mAd.observe((LifecycleOwner) mContext, new Observer<MMFeedAd>() {
            @Override
            public void onChanged(MMFeedAd ad) {
                if (ad != null) {
                    renderAd();
                }
            }
        });
    }

    //渲染视图
    static void renderAd() {
        // Example: if the container-0 close button was pressed at time t, a type 0 ad arriving at
        // t+20000 ms is dropped without drawing, while one arriving at t+30001 ms renders.
        if (adType ==0){
            if (System.currentTimeMillis()-recommendCloseTime<=30000){
                return;
            }
        }
        if (adType ==1){
            if (System.currentTimeMillis()-exitCloseTime<=30000){
                return;
            }
        }
        // -- 必选视图 --
        List<View> mClickViews = new ArrayList<>();
        List<View> mCreativeViews = new ArrayList<>();
        FrameLayout.LayoutParams closeLayout= new FrameLayout.LayoutParams(
                0, 0
        );
        // Each pass rebuilds slot j before registering it, so the SDK gets the fresh container.
        // Slot 0 must come before slot 1, because slot 1's margin reads the adHeight that slot 0
        // sets.
        for (int j=0;j<4;j++){
            createLayout(j);
            mClickViews.clear();
            mClickViews.add(viewGroupList.get(j));
            mCreativeViews.add(viewGroupList.get(j));//添加广告位

            //注册MMAD广告
            mAd.getValue().registerView(mContext, viewGroupList.get(j), viewGroupList.get(j), mClickViews,
                    null, closeLayout,
                    new MMFeedAd.FeedAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFeedAd ad) {
                            Log.e("andoird调用加载成功onAdShown", "loadBanner");
                        }

                        @Override
                        public void onAdClicked(MMFeedAd ad) {
                            Log.e("andoird调用加载成功onClicked", "loadBanner");
                        }

                        @Override
                        public void onAdError(MMFeedAd ad, MMAdError error) {
                            Log.e("andoird调用加载成功onAdError", "loadBanner");
                        }
                    }
                    , null
            );
        }

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // This layout fills container 0. The icon, ad mark, title, description and close button
        // below are placed inside it with fixed pixel sizes.
        mRenderLayout=new RelativeLayout(mContext);
        viewGroupList.get(0).addView(mRenderLayout,adParams);
        //图片
        final ImageView iconIv = new ImageView(mContext);
        RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams(
                180,
                180
        );
        iconLayout.alignWithParent = true;
        iconLayout.setMargins(10,10,0,0);
        iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        iconLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        //过滤按钮
        final Button close = new Button(mContext);
        RelativeLayout.LayoutParams cparams=new RelativeLayout.LayoutParams(
                150,
                150
        );
        cparams.alignWithParent = true;
        // The negative margins push the 150x150 close button 40 px above the top edge and 35 px
        // past the right edge of container 0.
        cparams.setMargins(0, -40,-35,0);
        cparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        cparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        close.setBackgroundResource(R.drawable.mio_close);

        //广告标志
        final ImageView adMrkIv = new ImageView(mContext);
        RelativeLayout.LayoutParams adMrkLayout = new RelativeLayout.LayoutParams(
                96,
                40
        );
        adMrkLayout.alignWithParent = true;
        adMrkLayout.setMargins(0,0,20,10);
        adMrkLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        adMrkLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        TextView titleText=new TextView(mContext);
        RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMargins(200,30,0,0);
        titleText.setTextSize(12);
        titleText.setTextAppearance(mContext, org.cocos2dx.lib.R.style.Base_Widget_AppCompat_ActionBar_TabText);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleText.setTextColor(mContext.getResources().getColor(R.color.black));
        titleParams.addRule(RelativeLayout.ALIGN_END);


        TextView introduceText=new TextView(mContext);
        RelativeLayout.LayoutParams introduceParams=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        //简介
        if (mAd.getValue().getTitle()!=null){
            introduceParams.setMargins(200,0,0,30);
            introduceText.setTextSize(10);
        }
        else {
            introduceParams.setMargins(200,0,0,70);
            introduceText.setTextSize(15);
        }
        introduceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        introduceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        introduceText.setTextColor(mContext.getResources().getColor(R.color.color_black));
        introduceParams.addRule(RelativeLayout.ALIGN_END);

        // Children added later draw on top, so adding the close button last keeps it above the
        // text and icon.
        mRenderLayout.addView(iconIv, iconLayout);
        mRenderLayout.addView(adMrkIv, adMrkLayout);
        mRenderLayout.addView(titleText,titleParams);
        mRenderLayout.addView(introduceText,introduceParams);
        mRenderLayout.addView(close,cparams);

        // The display size is only logged; nothing below reads point.
        Point point=new Point();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        Log.e("andoird调用获取屏幕宽度", String.valueOf(point.x));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT
        );
        // This second layout fills container 2 with the large image, its close button and the
        // logo. For type 0, createLayout left container 2 invisible, and nothing in this method
        // makes it visible.
        RelativeLayout layout=new RelativeLayout(mContext);
        viewGroupList.get(2).addView(layout,layoutParams);

        final ImageView upImg = new ImageView(mContext);
        RelativeLayout.LayoutParams upImgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                ,ViewGroup.LayoutParams.MATCH_PARENT
        );

        //过滤按钮
        final Button closeUp = new Button(mContext);
        RelativeLayout.LayoutParams cUpParams=new RelativeLayout.LayoutParams(
                150,
                150
        );
        cUpParams.alignWithParent = true;
        cUpParams.setMargins(0, 30,-30,0);
        cUpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        cUpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeUp.setBackgroundResource(R.drawable.mio_close);
        //广告标志
        final ImageView miiLogoImage = new ImageView(mContext);
        RelativeLayout.LayoutParams miiLogoImageLp = new RelativeLayout.LayoutParams(
                96,40
        );
        miiLogoImageLp.alignWithParent=true;
        miiLogoImageLp.setMargins(0,0,0,100);
        miiLogoImageLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        miiLogoImageLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The same params object is passed again to addView below, so both calls give the same
        // placement.
        miiLogoImage.setLayoutParams(miiLogoImageLp);

        layout.addView(upImg,upImgParams);
        layout.addView(closeUp,cUpParams);
        layout.addView(miiLogoImage,miiLogoImageLp);


        // This is the container-2 close button, and it always records exitCloseTime. The throttle
        // that applies next therefore depends on which button was pressed, not on adType.
        closeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 释放广告资源
                exitCloseTime =System.currentTimeMillis();
                // The containers are hidden and detached, but the list keeps the detached views
                // until createLayout replaces them.
                for (int i=0;i<4;i++){
                    viewGroupList.get(i).setVisibility(View.INVISIBLE);
                    mFrameLayout.removeView(viewGroupList.get(i));
                }
                // Destroy must come before clearing, because destroyAd reads mAd. Clearing first
                // would skip destroy.
                destroyAd();
                mAd.setValue(null);
            }
        });
        // This is the container-0 close button. It does the same teardown as the one above, with
        // destroy before clearing, but records the type 0 close time.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 释放广告资源
                recommendCloseTime =System.currentTimeMillis();
                for (int i=0;i<4;i++){
                    viewGroupList.get(i).setVisibility(View.INVISIBLE);
                    mFrameLayout.removeView(viewGroupList.get(i));
                }
                destroyAd();
                mAd.setValue(null);
            }
        });

        // Pattern types 1 and 5 fill container 2, and types 2 to 4 fill container 0's text layout.
        // Any other value leaves every view empty while the containers stay in place.
        switch (mAd.getValue().getPatternType()){
            case 1:
                //大图
                if (mAd.getValue().getImageList().size()>0){
                    Glide.with(mContext).load(mAd.getValue().getImageList().get(0).getUrl()).into(upImg);
                    upImg.setVisibility(View.VISIBLE);
                    if (mAd.getValue().getAdLogo()!=null){
                        miiLogoImage.setImageBitmap(mAd.getValue().getAdLogo());
                    }else {
                        miiLogoImage.setImageResource(R.drawable.adlogo);
                    }
                }else {
                    // With no image, container 2 is hidden instead of showing an empty frame.
                    viewGroupList.get(2).setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                //left
                if (mAd.getValue().getTitle()!=null){
                    titleText.setText(mAd.getValue().getTitle());
                }
                introduceText.setText(mAd.getValue().getDescription());

                if (mAd.getValue().getAdLogo()!=null){
                    adMrkIv.setImageBitmap(mAd.getValue().getAdLogo());
                }else {
                    adMrkIv.setImageResource(R.drawable.adlogo);
                }

                //icon
                if (mAd.getValue().getIcon()!=null){
                    Glide.with(mContext).load(mAd.getValue().getIcon().getUrl()).into(iconIv);
                    iconIv.setVisibility(View.VISIBLE);
                }else {
                    if (mAd.getValue().getImageList().size()>0){
                        Glide.with(mContext).load(mAd.getValue().getImageList().get(0).getUrl()).into(iconIv);
                        iconIv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
            case 4:
                // The icon view is made visible even when the ad has no icon to load into it.
                iconIv.setVisibility(View.VISIBLE);
                //icon
                if (mAd.getValue().getIcon()!=null){
                    Glide.with(mContext).load(mAd.getValue().getIcon().getUrl()).into(iconIv);
                }
                break;
            case 5:
                //隐藏图标
                iconIv.setVisibility(View.GONE);
                View mVideoView = mAd.getValue().getVideoView(mContext);
                // Container 2 is a FrameLayout, so the full-size video is added after the image
                // layout and draws over it.
                viewGroupList.get(2).addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                break;
        }
    }


    /**
     * 自定义广告容器
     */
    static void createLayout(int num) {
        //移除旧的广告容器
        if (viewGroupList.get(num) != null) {
            // Removing the previous container for this slot keeps repeated renders from stacking
            // views on mFrameLayout.
            mFrameLayout.removeView(viewGroupList.get(num));
        }
        // Heights before scaling: slots 0 and 1 use 70, slot 2 uses 300 and slot 3 keeps 120. At
        // density 2.0, slot 2 becomes 600 px.
        int viewHeight = 120;
        if (num == 2){
            viewHeight = 300;
        }else if(num ==0 || num==1){
            viewHeight = 70;
        }
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , px2dip(mContext, viewHeight)
        );
        mAdViewContainer = new FrameLayout(mContext);
        mAdViewContainer.setVisibility(View.VISIBLE);
        // For type 1, the bottom strip is gone and adHeight is 0, so slot 1 sits flush at the
        // bottom. For type 0, adHeight 70 lifts slot 1 by 210 px at density 3.
        if (num==0){
            if (adType==1){
               adHeight =0;
               mAdViewContainer.setVisibility(View.GONE);
            }else {
                adHeight =70;
            }
            mAdViewContainer.setBackgroundColor(Color.WHITE);
            fparams.gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        }else if (num==1){
            fparams.gravity= Gravity.BOTTOM;
            Log.e("andoird调用加载成功创建fragment", String.valueOf(adHeight));
            fparams.setMargins(0,0,0,px2dip(mContext,adHeight));
        }else if (num ==2){
            //大图
            if (adType==0){
                mAdViewContainer.setVisibility(View.INVISIBLE);
            }
            fparams.gravity=Gravity.CENTER;
        }else {
            fparams.gravity= Gravity.TOP;
        }
        // The list entry is replaced before the container is attached, so renderAd and the close
        // handlers always reach the current container.
        viewGroupList.set(num,mAdViewContainer);
        mFrameLayout.addView(viewGroupList.get(num),fparams);
    }

    /**
     * 触点在控件上
     */
    static boolean inRangeOfView(View view, MotionEvent ev) {
        // Checks the event's x and y against the view's on-screen rectangle, counting the edges as
        // inside. Example: a 50x40 view at (100,200) accepts x from 100 to 150 and y from 200 to
        // 240.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }


    /**
     * 释放广告
     */
    static void destroyAd() {
        // When nothing is loaded or mAd is already cleared, this does nothing, so a second call
        // after a close is harmless.
        MMFeedAd ad = mAd.getValue();
        if (ad != null) {
            Log.e("andoird调用加载销毁广告", "aaaaaaaaa");
            ad.destroy();
        }
    }

    /**
     * px dp转换，比例
     */
    public static int px2dip(Context context, float px) {
        // Multiplies by display density, truncates, and logs the scale on every call. Example: 70
        // at density 2.75 gives 192.5, returned as 192. createLayout sends all its sizes through
        // here.
        final float scale = context.getResources().getDisplayMetrics().density;
        Log.e("andoird屏幕分辨率", "scale ====" + scale);
        return (int) (px * scale);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same scaling, but adding 0.5 before the cast rounds to the nearest value: 70 at density
        // 2.75 gives 193.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width in pixels, taken from the default display's metrics; getScreenHeight reads
        // heightPixels the same way.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
