/*
 * Runs SpeedTester end to end and checks the speed formatting helpers under Robolectric. The first
 * test points the tester at a local SpeedTestServer through a system property. The second runs the
 * tester with that property absent. Both tests poll the main looper, because the listeners are
 * reached through it. The property is set before start and cleared in a finally block, so each
 * test sees only its own setting.
 */
package com.common;

import android.os.Looper;

import com.standin.SpeedTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedTesterTest {

    @Test
    public void wholeRunAgainstTheStandInServer() throws Exception {
        SpeedTestServer server = new SpeedTestServer(0);
        server.start();
        // SpeedTester reads the server address from this property; clearing it below keeps later
        // tests, such as the no-server one, from reaching this server.
        System.setProperty(SpeedTester.SERVER_PROPERTY, server.url());
        // Results go into final lists and one-element arrays because the anonymous callbacks can
        // only capture effectively final locals.
        final List<String> pings = new ArrayList<>();
        final long[] result = {0, 0};
        final boolean[] finished = {false};
        try {
            // Built as NetSpeedTestFrag.setupSpeedTester builds it.
            SpeedTester tester = new SpeedTester.Builder()
                    .setPingListener(new PingCallback() {
                        @Override
                        public void onResult(String ping) {
                            pings.add(ping);
                        }
                    })
                    .setSpeedListener(new SpeedListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(long downSpeed, long upSpeed, float progress) {
                        }

                        @Override
                        public void onFinish(long finalDownSpeed, long finalUpSpeed) {
                            result[0] = finalDownSpeed;
                            result[1] = finalUpSpeed;
                            finished[0] = true;
                        }
                    })
                    .setHost("www.baidu.com").setThreadCount(30).setInterval(1000L).build();
            tester.start();
            // Polls up to 600 times 50 ms, about 30 seconds, idling the main looper each round so
            // callbacks posted there run; the loop ends early once onFinish has set the flag.
            for (int i = 0; i < 600 && !finished[0]; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty(SpeedTester.SERVER_PROPERTY);
            server.stop();
        }
        assertTrue(finished[0]);
        // Exactly one ping result is expected for the run, and it must parse as a non-negative
        // number.
        assertEquals(1, pings.size());
        assertTrue(Double.parseDouble(pings.get(0)) >= 0);
        assertTrue(result[0] > 0);
        assertTrue(result[1] > 0);
    }

    @Test
    public void noServerMeansNoPingAndNoSpeed() throws Exception {
        final String[] ping = {null};
        final long[] result = {0, 0};
        new SpeedTester.Builder().setPingListener(new PingCallback() {
            @Override
            public void onResult(String p) {
                ping[0] = p;
            }
        }).setSpeedListener(new SpeedListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long downSpeed, long upSpeed, float progress) {
            }

            @Override
            public void onFinish(long finalDownSpeed, long finalUpSpeed) {
                result[0] = finalDownSpeed;
                result[1] = finalUpSpeed;
            }
        }).build().start();
        // The loop stops on any nonzero download result, so the -1 that signals failure ends it
        // well within the roughly 2 seconds allowed.
        for (int i = 0; i < 100 && result[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no server property, the tester reports an empty ping and -1 for both speeds instead
        // of measured values.
        assertEquals("", ping[0]);
        assertArrayEquals(new long[]{-1, -1}, result);
    }

    @Test
    public void speedUnits() {
        // The expected pairs fit an input in bytes per second, times 8, in steps of 1000: 100,000
        // gives 800,000 bits, shown as 800.0 Kbps, and 200,000,000 gives 1.6 Gbps.
        assertArrayEquals(new String[]{"800.0", "Kbps"}, SpeedFormatUtil.splitSpeed(100_000));
        assertArrayEquals(new String[]{"8.0", "Mbps"}, SpeedFormatUtil.splitSpeed(1_000_000));
        assertArrayEquals(new String[]{"1.6", "Gbps"}, SpeedFormatUtil.splitSpeed(200_000_000));
        // A negative speed is shown as zero Mbps.
        assertArrayEquals(new String[]{"0", "Mbps"}, SpeedFormatUtil.splitSpeed(-1));
        assertEquals("8.00", SpeedFormatUtil.formatPrecision(8, 2));
        // formatValue rounds to the nearest whole number here: 23.6 with no decimals becomes 24.
        assertEquals("24", SpeedFormatUtil.formatValue(23.6, 0));
    }
}
