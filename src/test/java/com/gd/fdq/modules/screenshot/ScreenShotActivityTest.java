/*
 * Checks that the screenshot activity asks for screen-capture consent and starts capturing once it
 * is granted. The test builds the grant the system would return: an Intent holding a Binder that
 * implements IMediaProjection, under the extra key the projection manager reads. After delivering
 * it as RESULT_OK and idling the looper, the activity keeps that same Intent, ScreenShotHelper has
 * a reader waiting, and a virtual display named screenshot is the last one listed.
 */
package com.gd.fdq.modules.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Looper;
import android.view.Display;

import com.common.ScreenShotHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotActivityTest {
    @Test
    public void asksConsentThenCapturesTheScreenWithTheGrant() {
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class,
                new Intent().putExtra("path", "/tmp/shot.png").putExtra("delay_time", 500L)).setup().get();
        // Creating the activity starts the consent prompt for a result straight away, using the
        // activity's own request code.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScreenShotActivity.INTENT_REQUEST_CODE, consent.requestCode);

        // The system's consent result: a projection token, as the capture prompt returns it.
        Binder token = new Binder();
        token.attachInterface(new IMediaProjection.Default(), "android.media.projection.IMediaProjection");
        Intent grant = new Intent();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        grant.putExtras(extras);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, grant);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(grant, ScreenShotActivity.getProjectionData());
        assertNotNull(ScreenShotHelper.pendingReader);
        Display[] displays = ((DisplayManager) activity.getSystemService("display")).getDisplays();
        assertEquals("screenshot", displays[displays.length - 1].getName());
    }
}
