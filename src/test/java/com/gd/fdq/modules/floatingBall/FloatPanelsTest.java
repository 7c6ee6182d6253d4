/*
 * Robolectric tests for the floating-ball panel, the big float window, its auto-start card and the
 * float dialog. Each test builds its view directly on the application context or a plain activity,
 * clicks it, and checks text, the ringer mode, or the intents recorded by the application's or
 * activity's shadow. idleFor moves the main looper's virtual clock so that posted delays, such as
 * the clean animation, fall due. The click guards are reset before every test so that taps from an
 * earlier test cannot be debounced.
 */
package com.gd.fdq.modules.floatingBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.adsdk.core.FeatureFlags;
import com.common.FloatingBallManager;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.R;
import com.gd.fdq.modules.FloatBall.FloatMenu;
import com.gd.fdq.modules.cpuCooling.CoolActivity;
import com.gd.fdq.modules.floatview.DialogView;
import com.gd.fdq.modules.floatview.FloatWindowBigView;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;
import com.gd.fdq.view.FloatItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

/** The floating-ball panel and the big float window, shown in their overlay windows. */
@RunWith(RobolectricTestRunner.class)
public class FloatPanelsTest {

    /**
     * The views are built on this context and start their screens through it, so started intents
     * are read from shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetClickGuards() throws Exception {
        ClickGuards.reset();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void panelShowsUsageSwitchesSettingsCleansAndOpensJunk() {
        // The panel is shown through the manager so it sits in its overlay window, and 600 ms lets
        // it fill in the usage percent.
        FloatingBallActivityView panel = new FloatingBallActivityView(app);
        FloatingBallManager.getInstance().showActivityView(panel);
        idleFor(600);
        assertEquals(FeatureFlags.getInstance().getUsagePercent() + "%", panel.percentText.getText().toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts in normal mode so that the click has a real change to make.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        panel.settingThree.performClick();            // silent
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertTrue(panel.settingThree.isSelected());

        // The status switches to the cleaning text at once and to the cleaned text only after 2500
        // ms of virtual time.
        panel.cleanButton.performClick();
        assertEquals(app.getString(R.string.junk_cleaning), panel.statusText.getText().toString());
        idleFor(2500);
        assertEquals(app.getString(R.string.junk_cleaned), panel.statusText.getText().toString());

        // Opening a feature also removes the panel from its window, so the panel is shown again
        // before the junk entry is tapped.
        panel.findViewById(R.id.cpu_layout).performClick();
        assertEquals(CoolActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(panel.getParent());                 // the panel closed
        FloatingBallManager.getInstance().showActivityView(panel);
        panel.findViewById(R.id.junk_layout).performClick();
        assertEquals(ScanDetialJunkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bigFloatWindowShowsItsItemsAndOpensTheMainScreen() {
        // Both static main-screen sizes are set for the window to read. With 120 MiB of junk
        // found, the junk item is expected to show 120MB.
        NewMainFragment.totalSize = 120L * 1024 * 1024;   // junk found on the main screen
        NewMainFragment.junkTotalSize = 0;
        FloatWindowBigView window = new FloatWindowBigView(app);
        String greeting = ((TextView) window.findViewById(R.id.greetingText)).getText().toString();
        // The greeting depends on the time of day, so any of the three texts is accepted.
        assertTrue(greeting.matches("上午好|下午好|晚上好"));
        // An item shows its value (child 1) in place of its icon (child 0) once there is one.
        TextView junkValue = (TextView) ((FloatItem) window.findViewById(R.id.phone_clean)).getChildAt(1);
        assertEquals("120MB", junkValue.getText().toString());
        assertEquals(android.view.View.VISIBLE, junkValue.getVisibility());
        // The update item has no value to show, so its icon, child 0, stays visible.
        assertEquals(android.view.View.VISIBLE, ((FloatItem) window.findViewById(R.id.app_update)).getChildAt(0).getVisibility());
        window.findViewById(R.id.rewardLayout).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra tells the main screen which entry sent the user.
        assertEquals("act_fuli", main.getStringExtra("NotificationBar"));
    }

    @Test
    public void autoStartCardOpensOnceHoweverOftenTheBannerIsTapped() throws Exception {
        // The test sets the manufacturer and puts app op 10021 into ignored mode for this app. The
        // rest of the test then expects the banner tap to produce the window's card.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        FloatWindowBigView window = new FloatWindowBigView(app);
        View banner = window.findViewById(R.id.rewardLayout);
        banner.performClick();
        FloatMenu card = window.floatMenu;
        // The guard is reset so the second tap is not debounced. Even so, a single dismissal must
        // leave no card, so repeated taps must not stack cards.
        ClickGuards.reset();
        banner.performClick();
        card.getChildAt(1).performClick();             // 知道了
        assertNull(card.getParent());                  // no card is left on the screen
    }

    @Test
    public void floatDialogCloseButtonClosesItWithoutOpeningTheApp() {
        // A plain activity is enough to host the dialog. Its close button must finish the activity
        // without starting anything.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DialogView dialog = new DialogView(page);
        dialog.closeButton.performClick();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
