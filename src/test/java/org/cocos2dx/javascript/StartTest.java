/*
 * Checks start-up: the application's onCreate starts the game center and records itself, and
 * AppActivity's onCreate loads the reward, interstitial and banner ads into static fields. The
 * helpers read a private static field, or set it to null, by reflection, and AdTest uses them too.
 * Because those fields are static and outlive an activity, the failure test clears them first so
 * that the new activity has to load them again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdStandIn;

import miapp.MiAppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * field.get(null) works only for static fields, so owner names the class and no instance is
     * needed.
     */
    static Object field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void applicationStartsTheGameCenterAndAppActivityLoadsTheAds() throws Exception {
        MiAppApplication.miSplashEnd = false;
        // onCreate is called again by hand after miSplashEnd is reset, so that the change of the
        // flag can be seen.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MiAppApplication.miSplashEnd);
        assertSame(RuntimeEnvironment.getApplication(), MiAppApplication.c);

        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(field(MinoAd.class, "mAdVerRewardVideo"));
        assertNotNull(((MutableLiveData<?>) field(MinoAd.class, "mAd")).getValue());
        assertTrue((Boolean) field(InterstitialAd.class, "adIsOk"));
        assertNotNull(field(MinoBanner.class, "mAdBanner"));
        FrameLayout banner = (FrameLayout) field(MinoBanner.class, "mBannerContainer");
        // The banner container must sit inside the activity's own window and start hidden.
        assertSame(activity.getWindow().getDecorView(), banner.getRootView());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void adInitFailureSignsInAndTheAdsOnlyShowTheToast() throws Exception {
        AppActivity.accountInfo = null;
        clear(MinoAd.class, "mAdVerRewardVideo");
        ((MutableLiveData<?>) field(MinoAd.class, "mAd")).setValue(null);
        clear(InterstitialAd.class, "mContext");
        MinoBanner.mContext = null;
        // Only the next answer fails with 3000; afterwards an account must be set, and each of the
        // three ad calls may do no more than show the no-video toast.
        MMAdStandIn.nextError = 3000;
        Robolectric.setupActivity(AppActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AppActivity.accountInfo);
        MinoAd.playAd("1");
        InterstitialAd.playAd();
        MinoBanner.showBanner();
        assertEquals("没有视频可查看，请稍后再来哦！", ShadowToast.getTextOfLatestToast());
    }
}
