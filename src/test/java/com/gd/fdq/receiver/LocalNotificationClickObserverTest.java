/*
 * Robolectric test of the notification-click receiver. It feeds the receiver the intent its
 * companion builds for a bean and reads the activity that was started from the application shadow.
 * serviceStarted both checks and clears the started services, so each check sees only starts since
 * the previous call.
 */
package com.gd.fdq.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.gd.fdq.bean.LocalNotifyActionBean;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.gd.fdq.service.LocalNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a local notification opens the screen of its notify_action. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationClickObserverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only notifyId varies; the other bean values are fixed. The result is null if the tap started
     * no activity.
     */
    private Intent tap(int notifyId) {
        LocalNotifyActionBean bean = new LocalNotifyActionBean("page", "title", "content", 0, 9, 30, notifyId);
        new LocalNotificationClickObserver().onReceive(app, LocalNotificationClickObserver.Companion.createClickIntent(app, bean));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Whether LocalNotificationService was started since the last call. */
    private boolean serviceStarted() {
        boolean started = false;
        for (Intent i : shadowOf(app).getAllStartedServices()) {
            // With |=, one matching service anywhere in the list is enough to make the result
            // true.
            started |= LocalNotificationService.class.getName().equals(i.getComponent().getClassName());
        }
        shadowOf(app).clearStartedServices();
        return started;
    }

    @Test
    public void eachActionOpensItsScreenAndWithoutStorageTheMainScreen() {
        // Drains any starts left over from setup, so later checks only count taps.
        serviceStarted();
        // Without storage permission, 1003 falls back to the main screen with notify set to true.
        Intent main = tap(1003);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("notify", false));

        // Once storage is granted, 1003 opens the junk screen and also starts the service. 1005
        // and 1006 open their own screens, and 1001 starts the service again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(ScanDetialJunkActivity.class.getName(), tap(1003).getComponent().getClassName());
        assertTrue(serviceStarted());
        assertEquals(VirusKillActivity.class.getName(), tap(1005).getComponent().getClassName());
        assertEquals(NewBoostActivity.class.getName(), tap(1006).getComponent().getClassName());
        serviceStarted();
        tap(1001);
        assertTrue(serviceStarted());
    }
}
