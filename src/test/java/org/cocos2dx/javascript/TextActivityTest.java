/*
 * Opens TextActivity with an int type extra and checks its title and the asset page its WebView
 * loads: type 1 gives the privacy title and policy.html, type 2 the agreement title and
 * terms.html. A click on the back button must finish the activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zjkj.xiangqi.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Builds the activity with the type extra and takes it to resumed, so its views and the loaded
     * page can be read.
     */
    private TextActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    }

    @Test
    public void typeOneShowsThePrivacyPolicyOthersTheAgreementAndBackFinishes() {
        TextActivity privacy = open(1);
        assertEquals(privacy.getString(R.string.private_title), ((TextView) privacy.findViewById(R.id.title_tv)).getText());
        assertEquals("file:///android_asset/policy.html", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        TextActivity terms = open(2);
        assertEquals(terms.getString(R.string.agreement_title), ((TextView) terms.findViewById(R.id.title_tv)).getText());
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        terms.findViewById(R.id.back_btn).performClick();
        assertTrue(terms.isFinishing());
    }
}
