/*
 * Checks that each triggered event is logged under the analytics tag as its name, a colon and its
 * level, and that a null level leaves nothing after the colon.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDataAnalysisTest {

    @Test
    public void eventsAreLoggedAsStageAndLevel() {
        GameDataAnalysis.init(RuntimeEnvironment.getApplication());
        GameDataAnalysis.triggerEvent("start", "3");
        GameDataAnalysis.triggerEvent("win", null);
        assertEquals(List.of("start:3", "win:"), AdTest.logs("MiGameSDK--------------"));
    }
}
