/*
 * Robolectric test that builds the about screen through its full lifecycle, taps its feedback view
 * and checks that the next activity it started is FeedBackActivity.
 */
package com.gd.fdq.modules.videocompress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPressAboutActTest {

    @Test
    public void feedbackLinkOpensFeedback() {
        VideoPressAboutAct act = Robolectric.buildActivity(VideoPressAboutAct.class).setup().get();
        com.adsdk.core.FastClickUtil.lastClickTime = 0; // the click guard is static across tests
        act.findViewById(R.id.video_press_about_feedback).performClick();
        // If the tap started nothing, getNextStartedActivity returns null and the chained call
        // fails the test.
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
