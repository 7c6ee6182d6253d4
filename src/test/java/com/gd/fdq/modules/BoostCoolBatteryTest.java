/*
 * Tests the memory-boost side of the app under Robolectric: which running apps are listed and
 * stopped, where the memory totals come from, and which CPU hint text is shown. Each test plants
 * state in shadows of the shared application's package manager and activity manager. It then calls
 * the code under test and checks the result against that planted state. The whitelist is stored
 * through PreferenceHelper before the running-app query, because the test expects the query to
 * read it from there.
 */
package com.gd.fdq.modules;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.adsdk.core.AppItem;
import com.adsdk.core.MemoryUtil;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.ProcessManager;
import com.common.WhiteListManager;
import com.gd.fdq.modules.cpuCooling.view.CPUCleanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostCoolBatteryTest {

    /**
     * The Robolectric application; its package manager and activity manager shadows hold every
     * fake package and memory figure the tests plant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package with the shadow package manager, with the given ApplicationInfo flags,
     * so the code under test can tell ordinary apps from stopped (FLAG_STOPPED) or system
     * (FLAG_SYSTEM) ones.
     */
    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsRunningUserAppsButTheWhitelistedAndStopsThem() {
        install("com.user.game", 0);
        install("com.user.kept", 0);
        install("com.user.game.kept", 0);
        install("com.user.stopped", ApplicationInfo.FLAG_STOPPED);
        install("com.android.sys", ApplicationInfo.FLAG_SYSTEM);
        // The whitelist is a comma-separated string holding the exact kept package and one that
        // only shares the "com.user.game" prefix, so a prefix match would wrongly drop
        // com.user.game as well.
        PreferenceHelper.putString(WhiteListManager.KEY_WHITE_LIST, "com.user.game.kept,com.user.kept");

        List<AppItem> apps = ProcessManager.getInstance().getRunningApps(app, 0);
        List<String> packages = new ArrayList<>();
        for (AppItem item : apps) {
            packages.add(item.getPackageName());
        }
        // Of the five installed packages only com.user.game is expected: two are whitelisted, one
        // carries FLAG_STOPPED and one carries FLAG_SYSTEM.
        assertEquals("[com.user.game]", packages.toString());

        ProcessManager.getInstance().killApps(app, apps);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow activity manager records the package last passed to killBackgroundProcesses,
        // so this checks that the listed app was the one stopped.
        assertEquals("com.user.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void memoryFiguresComeFromActivityManager() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB and 1L << 30 is 1 GiB; the two values differ, so a mix-up of total and
        // available memory would fail.
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

        assertEquals(4L << 30, (long) MemoryUtil.getTotalMemory());
        assertEquals(1L << 30, MemoryUtil.getAvailableMemory(app));
        assertEquals(1L << 30, MemoryUtil.getmem_AVAILABLE(app));
    }

    @Test
    public void cpuHintFollowsTheTemperatureBounds() {
        CPUCleanView view = new CPUCleanView(app);
        TextView hint = view.hintText;
        // Three readings, 40, 50 and 60, each expected to land in a different hint band on the
        // same TextView.
        view.setHintTextStringByCpuTemp(40);
        assertEquals("CPU温度正常", hint.getText().toString());
        view.setHintTextStringByCpuTemp(50);
        assertEquals("CPU温度偏高", hint.getText().toString());
        view.setHintTextStringByCpuTemp(60);
        assertEquals("CPU温度过高", hint.getText().toString());
    }
}
