/*
 * Calls the notification click receiver directly with each button id in the "notifi_view_id" extra
 * and checks which screen it starts, by class name. The coin button opens the receiver's MAIN
 * screen with a NotificationBar extra. An id the receiver does not know starts nothing.
 */
package com.gd.fdq.modules.notification;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {

    /**
     * Each call consumes the application's next started intent and returns null when the receiver
     * started none.
     */
    private Intent tap(String viewId) {
        Application app = RuntimeEnvironment.getApplication();
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("notifi_view_id", viewId));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsPage() {
        assertEquals("com.gd.fdq.modules.storage.ScanDetialJunkActivity", tap("junk_clean").getComponent().getClassName());
        assertEquals("com.gd.fdq.modules.phoneBoost.NewBoostActivity", tap("phone_boost").getComponent().getClassName());
        assertEquals("com.gd.fdq.modules.viruskillnew.VirusKillActivity", tap("ll_virus").getComponent().getClassName());
        Intent coin = tap("ll_get_coin");
        assertEquals(NotificationClickReceiver.MAIN, coin.getComponent().getClassName());
        assertEquals("act_fuli", coin.getStringExtra("NotificationBar"));
        assertNull(tap("unknown"));
    }
}
