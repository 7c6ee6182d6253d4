/*
 * Tests the network speed-test fragment in two runs. In the first, the device is offline: pressing
 * start must only report the missing network. In the second, the fragment runs a full measurement
 * against a local SpeedTestServer, whose URL is published through the system property named by
 * SpeedTester.SERVER_PROPERTY. open() builds the activity, idles so the fragment transaction
 * commits, and finds the fragment by its tag.
 */
package com.gd.fdq.modules.main.netspeedtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.common.SpeedFormatUtil;
import com.common.SpeedTester;
import com.gd.fdq.MyApp;
import com.standin.SpeedTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedTestFragTest {

    private static NetSpeedTestFrag open() {
        NetSpeedTestActivity activity = Robolectric.buildActivity(NetSpeedTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentByTag returns null when no fragment carries that tag; the cast lets null
        // through, and the first field access in a test then fails.
        return (NetSpeedTestFrag) activity.getSupportFragmentManager().findFragmentByTag("net_speed_content");
    }

    @Test
    public void offlineStartShowsNoNetworkAndStartsNothing() {
        // A null active network info makes the device look offline to the fragment.
        ConnectivityManager cm = (ConnectivityManager) MyApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        NetSpeedTestFrag frag = open();

        frag.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无网络连接", frag.networkNameText.getText().toString());
        assertEquals("无网络连接", frag.statusText.getText().toString());
        assertEquals("当前无网络，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(frag.testRunning);
        // speedTester still being null shows that no tester was created for the failed start.
        assertEquals(null, frag.speedTester);
        assertEquals("开始提速", frag.startButton.getText().toString());
    }

    @Test
    public void runAgainstTheStandInServerShowsTheResult() throws Exception {
        SpeedTestServer server = new SpeedTestServer(0);
        server.start();
        System.setProperty(SpeedTester.SERVER_PROPERTY, server.url());
        try {
            NetSpeedTestFrag frag = open();
            frag.startButton.performClick();
            assertTrue(frag.testRunning);
            // Polls at most 600 times with a real 50 ms sleep each time, about 30 seconds in
            // total. The sleep lets the background measurement progress, and each idle runs the
            // updates it posted; the loop stops as soon as testFinished is set.
            for (int i = 0; i < 600 && !frag.testFinished; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Moves the paused looper's clock 20 ms ahead, so updates that were posted with a
            // short delay also run before the result views are checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));

            assertTrue(frag.testFinished);
            assertEquals(View.VISIBLE, frag.resultLayout.getVisibility());
            assertEquals(View.INVISIBLE, frag.speedPanel.getVisibility());
            assertNotEquals("--", frag.pingValueText.getText().toString());
            assertNotEquals("--", frag.downloadSpeedText.getText().toString());
            assertEquals("再次优化", frag.startButton.getText().toString());
            // The upload shown is the one measured (logged by onFinish), in its own unit.
            String log = ShadowLog.getLogsForTag("M_TEST_NET").get(0).msg;
            // Takes the last space-separated token of the first log line as a raw speed, then
            // splits it into a value and a unit. The value is formatted to 2 decimals, and value
            // plus unit must equal the shown text plus its unit label.
            String[] up = SpeedFormatUtil.splitSpeed(Long.parseLong(log.substring(log.lastIndexOf(' ') + 1)));
            assertEquals(SpeedFormatUtil.formatPrecision(Double.parseDouble(up[0]), 2) + up[1],
                    frag.uploadSpeedText.getText().toString() + frag.uploadUnitText.getText());
        } finally {
            // Runs even when an assertion fails, so later tests do not see the property pointing
            // at a stopped server.
            System.clearProperty(SpeedTester.SERVER_PROPERTY);
            server.stop();
        }
    }
}
