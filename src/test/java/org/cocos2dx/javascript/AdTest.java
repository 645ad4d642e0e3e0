/*
 * Exercises the game's ad classes inside a running AppActivity under Robolectric, with the ad SDK
 * answering through MMAdStandIn on the main looper. Tests read results from the log tags that the
 * stub SDK and the app write, from the last toast, and from the views the ads add; the logs and
 * idle helpers are shared with other tests in this package. A test makes a load fail by setting
 * MMAdStandIn.nextError before the call that loads, since that value is used by the next answer
 * only and then goes back to 0.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private AppActivity activity;

    /**
     * Collects the messages logged under one tag, in order, so a test can compare whole sequences
     * or count calls.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Runs every task already posted to the main looper, where MMAdStandIn delivers each load's
     * answer.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        // Opening the activity starts the ad loads; idling lets them answer, and clearing the log
        // keeps those start-up lines out of each test's counts.
        activity = Robolectric.setupActivity(AppActivity.class);
        idle();
        ShadowLog.clear();
    }

    @Test
    public void rewardVideoGivesTheRewardOnceAndThenWaitsForANewAd() {
        // Makes the next load answer with 4000; after the reward the second play is expected to
        // find no ad and only show the toast.
        MMAdStandIn.nextError = 4000;
        MinoAd.playAd("3");
        idle();
        assertTrue(logs("MMAdRewardVideo").get(0).endsWith(": 1 ad3"));
        // Two calls into the script are expected for tag 3: code 0 for the reward, then -1.
        assertEquals(List.of("Ad.giveReward('3', 0);", "Ad.giveReward('3', -1);"), logs("Cocos2dxJavascriptJavaBridge"));
        MinoAd.playAd("4");
        idle();
        assertEquals("没有视频可查看，请稍后再来哦！", ShadowToast.getTextOfLatestToast());
        // The play without an ad makes no further script call, so the count stays at 2.
        assertEquals(2, logs("Cocos2dxJavascriptJavaBridge").size());
    }

    @Test
    public void interstitialShowsTheHeldAdUntilALoadFails() {
        // Only the first and third plays are expected to show an ad; the third is counted without
        // idling, so its show happens within the call itself.
        MMAdStandIn.nextError = 4000;
        InterstitialAd.playAd();
        idle();
        assertEquals(1, logs("MMFullScreenInterstitialAd").size());
        InterstitialAd.playAd();
        idle();
        assertEquals(1, logs("MMFullScreenInterstitialAd").size());
        InterstitialAd.playAd();
        assertEquals(2, logs("MMFullScreenInterstitialAd").size());
    }

    @Test
    public void bannerShowsIsDismissedAndLoadsAgainLater() throws Exception {
        // Reads the private static container by reflection through StartTest.field.
        FrameLayout container = (FrameLayout) StartTest.field(MinoBanner.class, "mBannerContainer");
        MinoBanner.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        // The reload that follows the dismissal is made to fail with 5000.
        MMAdStandIn.nextError = 5000;
        // A click on the banner view removes it and reports the dismissal, which is expected to
        // hide the container at once.
        container.getChildAt(0).performClick();
        assertEquals(View.GONE, container.getVisibility());
        // After 29 seconds the reload is logged but no error yet; one more second brings the
        // failed load's error line, and the container stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(List.of("showBanner", "onAdDismissed", "reloadAd"), logs("MinoBanner"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("banner err:MMAdError 5000", logs("MinoBanner").get(3));
        assertEquals(View.GONE, container.getVisibility());
        // A later showBanner still brings a visible banner after the failed reload.
        MinoBanner.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void feedAdIsRenderedClosedAndWaitsOutItsCooldown() {
        // Takes the first child of the activity's content view as the frame in which the rendered
        // feed views are counted.
        FrameLayout frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        MiMoFeedAd.createAdVideo(1);
        // Pattern type 1 gives big-image ads; MMAdStandIn uses it for the next feed load only.
        MMAdStandIn.nextPatternType = 1;
        MiMoFeedAd.requestAd();
        idle();
        // Four views are expected in the frame, and the third entry of viewGroupList is the
        // visible big-image layout.
        assertEquals(4, frame.getChildCount());
        ViewGroup texts = (ViewGroup) MiMoFeedAd.viewGroupList.get(0).getChildAt(0);
        assertEquals(Color.BLACK, ((TextView) texts.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) texts.getChildAt(3)).getCurrentTextColor());
        ViewGroup bigImage = (ViewGroup) MiMoFeedAd.viewGroupList.get(2).getChildAt(0);
        assertEquals(View.VISIBLE, MiMoFeedAd.viewGroupList.get(2).getVisibility());
        assertEquals(com.xiaomi.R.drawable.adlogo,
                shadowOf(((ImageView) bigImage.getChildAt(2)).getDrawable()).getCreatedFromResId());

        // The second child of the big-image layout is clicked as its close control: the frame must
        // empty and the ad be destroyed, and a request made right after must render nothing while
        // the cooldown runs.
        bigImage.getChildAt(1).performClick();
        assertEquals(0, frame.getChildCount());
        assertTrue(logs("MMFeedAd").contains("destroy"));
        MiMoFeedAd.requestAd();
        idle();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void secondRewardHolderPublishesAdsAndErrors() {
        // MiMoAdInit is expected to publish its loaded ad and its load errors as LiveData values.
        MiMoAdInit holder = MiMoAdInit.getInstance();
        holder.initAd(activity);
        idle();
        assertTrue(holder.getAd().getValue() != null);
        // The requested load fails with 6000, which must appear as the error value; it is the
        // second reward-video load logged, with the placeholder tag id.
        MMAdStandIn.nextError = 6000;
        holder.requestAd(true);
        idle();
        assertEquals(6000, holder.getAdError().getValue().errorCode);
        assertTrue(logs("MMAdRewardVideo").get(1).startsWith("load YOUR_HORIZONTAL_AD_TAG_ID"));
    }

    @Test
    public void permissionsAreAskedOnlyWhenNotGranted() throws Exception {
        // requestPermission is private and static, so it is called by reflection with a null
        // target.
        Method request = MinoAd.class.getDeclaredMethod("requestPermission");
        request.setAccessible(true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // With all three permissions granted, no request may be made.
        request.invoke(null);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Denying one permission leads the next call to request just that one.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        request.invoke(null);
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
