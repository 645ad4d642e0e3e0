/*
 * Checks that a game-center login stores the account and that reward-video loads then ask with
 * that account's uid, while a failed login leaves accountInfo null and the loads ask as
 * user0000000. Setup opens AppActivity, lets its start-up loads finish, then resets the account
 * and the log so each test starts signed out.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void start() {
        Robolectric.setupActivity(AppActivity.class);
        AdTest.idle();
        AppActivity.accountInfo = null;
        ShadowLog.clear();
    }

    @Test
    public void loginSetsTheAccountThatTheAdsAskWith() {
        AppActivity.miLogin();
        AdTest.idle();
        String uid = AppActivity.accountInfo.getUid();
        assertEquals(uid + ":guest", AdTest.logs("MiGameSDK--------------").get(0));
        MinoAd.requestAd("1");
        assertTrue(AdTest.logs("MMAdRewardVideo").get(0).contains(" for " + uid + ":"));
    }

    @Test
    public void failedLoginLeavesNoAccountAndTheAdsAskAsTheDefaultUser() {
        // Any code but 0 leaves the account unset; -18006 is the one chosen here.
        MiCommplatform.nextLoginCode = -18006;
        AppActivity.miLogin();
        AdTest.idle();
        assertNull(AppActivity.accountInfo);
        MinoAd.requestAd("1");
        assertTrue(AdTest.logs("MMAdRewardVideo").get(0).contains(" for user0000000:"));
    }
}
