/*
 * Checks what the Application does at start in the main process, and that a process with another
 * name skips that work. MyApp is the Robolectric application built from the manifest. Parts of its
 * start run on other threads, so the tests poll for their results.
 */
package com.gd.fdq;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.gd.fdq.junkclean.LeritasService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startsInTheMainProcess() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals(app, MyApp.appContext);
        assertEquals("量子清理大师", com.adsdk.core.Analytics2.appName);
        // dataPath is filled in asynchronously, so it is polled for up to about 2 seconds.
        for (int i = 0; i < 100 && MyApp.dataPath == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(MyApp.dataPath);
        assertNotNull(MyApp.getConfig());
        assertEquals(LeritasService.class.getName(), awaitStartedService(app).getComponent().getClassName());
    }

    /**
     * Polls the shadow's queue of started services every 20 ms for about 2 seconds, and returns
     * null if no service was started.
     */
    private static Intent awaitStartedService(MyApp app) throws InterruptedException {
        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            Thread.sleep(20);
            service = shadowOf(app).getNextStartedService();
        }
        return service;
    }

    @Test
    public void anotherProcessSkipsTheMainProcessSdks() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Drains the service the app started on creation, so the null check below concerns
        // initSdks alone.
        awaitStartedService(app);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        // A process name with a suffix makes this pid look like a secondary process of the app.
        info.processName = app.getPackageName() + ":push";
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
        ShadowApplication shadow = shadowOf(app);
        int receivers = shadow.getRegisteredReceivers().size();

        app.initSdks();

        // Gives any background work from initSdks time to register receivers or start a service
        // before the counts are compared.
        Thread.sleep(200);
        assertEquals(receivers, shadow.getRegisteredReceivers().size());
        assertNull(shadow.getNextStartedService());
    }
}
