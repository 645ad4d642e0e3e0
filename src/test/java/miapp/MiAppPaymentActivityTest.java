/*
 * Drives the payment screen under Robolectric by clicking its buttons through their visible
 * labels, then reads what the game-center pay call logged under the MiCommplatform tag and which
 * toast appeared last. Each test opens a fresh activity in portrait. The answer code of a pay call
 * is chosen through MiCommplatform.nextPayCode, and the amount field is reached by reflection
 * where no button can set the value wanted.
 */
package miapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zjkj.xiangqi.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MiAppPaymentActivityTest {
    private MiAppPaymentActivity activity;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiAppPaymentActivity.class)
                .putExtra("screen", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        activity = Robolectric.buildActivity(MiAppPaymentActivity.class, intent).setup().get();
    }

    /**
     * Clicks the first view whose text equals the given string resource, then drains the main
     * looper so that posted answers and toasts have arrived before the caller asserts;
     * found.get(0) throws if no view shows that text.
     */
    private void click(int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAmountButtonFillsTheFieldAndBuyPaysIt() {
        click(R.string.demo_pay_amount_5yuan);
        click(R.string.demo_btn_ok);
        String pay = ShadowLog.getLogsForTag("MiCommplatform").get(0).msg;
        // The logged line carries a 36-character order id of hex digits and dashes, the amount 5
        // from the button, and the answer -18003, which leads to the failure toast checked next.
        assertTrue(pay, pay.matches("miUniPay [0-9a-f-]{36} amount 5: -18003"));
        assertEquals(activity.getString(R.string.demo_payment_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyWithAnEmptyOrTooLargeAmountAsksForAnAmount() throws Exception {
        click(R.string.demo_btn_ok);
        assertEquals(activity.getString(R.string.demo_choess_money), ShadowToast.getTextOfLatestToast());
        Field field = MiAppPaymentActivity.class.getDeclaredField("mEditText");
        field.setAccessible(true);
        ((EditText) field.get(activity)).setText("12345678901");
        click(R.string.demo_btn_ok);
        assertTrue(ShadowLog.getLogsForTag("MiCommplatform").isEmpty());
    }

    @Test
    public void eachAnswerCodeShowsItsToast() {
        // codes[i] pairs with toasts[i]; both -18004 and -12 end in the cancel toast.
        int[] codes = {0, -102, -18006, -18004, -12};
        int[] toasts = {R.string.demo_payment_success, R.string.demo_payment_please_login, R.string.demo_islogin,
                R.string.demo_payment_cancel, R.string.demo_payment_cancel};
        click(R.string.demo_pay_amount_500yuan);
        for (int i = 0; i < codes.length; i++) {
            // Set before each click, so each pay call answers with its own code while the 500
            // amount stays in the field.
            MiCommplatform.nextPayCode = codes[i];
            click(R.string.demo_btn_ok);
            assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void setDigitsKeepsThreeDigits() {
        EditText field = new EditText(activity);
        // With the false flag, a five-digit entry is cut to its first three digits.
        activity.setDigits(field, false);
        field.setText("12345");
        assertEquals("123", field.getText().toString());
    }
}
