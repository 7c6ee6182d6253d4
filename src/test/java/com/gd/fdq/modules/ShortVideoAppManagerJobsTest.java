/*
 * Tests the short-video cleaning and app-manager screens under Robolectric, from the launcher to
 * their results. Helpers write zero-filled files of set sizes, build each screen from the intent
 * the last one started, and poll background work. Polling uses 10 ms sleeps and 16 ms looper
 * steps. Installed apps, usage stats and the usage-access settings screen are planted through
 * shadows of the package and usage-stats managers. Click guards and the static
 * MainActivity.activityAlive flag are reset around every test, because a short-video page opened
 * while home is gone runs its own scan.
 */
package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.adsdk.core.SortableEntry;
import com.adsdk.core.UsageAccessUtils;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.SplashActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.fragment.WeChatImageFragment;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.shortvideo.CleanShortVideoAct;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;
import com.gd.fdq.modules.softmanage.ApkManageFrament;
import com.gd.fdq.modules.softmanage.AppListsFragment;
import com.gd.fdq.modules.softmanage.AppUninstallListFragment;
import com.gd.fdq.modules.softmanage.SoftActivity;
import com.gd.fdq.modules.softmanage.SoftManageActivity;

import mobi.android.SplashAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoAppManagerJobsTest {

    /**
     * Run before and after each test, so neither the guards nor the home flag leak into the next
     * one.
     */
    @Before
    @After
    public void resetClickGuardsAndHome() throws Exception {
        ClickGuards.reset();
        MainActivity.activityAlive = false;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the scan / clean thread work and its results reach the main thread (frame by frame). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, about 4.8 s of looper time; the final assert fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(16);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Size is in kilobytes: 300 writes 307200 zero bytes, which the pages show as "300KB".
     */
    static File file(String path, int kb) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[kb * 1024]);
        return f;
    }

    /** Launcher -> splash -> home (alive; its scan fills the short-video bean), waiting for that scan. */
    static MainActivity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package's own launch intent, as a launcher tap would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Waits past the splash ad's display time, with a margin, so the splash has started the
        // home screen.
        idle(SplashAd.SHOW_MILLIS + 300);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(300);
        // The home scan fills the static svCleanBean; a non-zero Kuaishou total is taken as the
        // sign that it has finished.
        waitFor(() -> NewMainFragment.svCleanBean.getKuaishouTotalSize() > 0);
        return main;
    }

    /** Taps the home entry with this label and opens the page it starts; checks its title and header total. */
    static ShortVideoCleanAct tap(MainActivity main, String label, String total) throws Exception {
        ArrayList<View> entry = new ArrayList<>();
        // Finds the home entry by its visible label anywhere in the window.
        main.getWindow().getDecorView().findViewsWithText(entry, label, View.FIND_VIEWS_WITH_TEXT);
        // Reset again because tap runs more than once in a test, each time through the same
        // guards.
        ClickGuards.reset();
        entry.get(0).performClick();
        ShortVideoCleanAct page = Robolectric.buildActivity(ShortVideoCleanAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(label, page.titleText.getText().toString());
        assertEquals(total, page.totalSizeText.getText().toString());
        return page;
    }

    /** One-tap clean, its animation, and the result page it opens. */
    static Intent clean(ShortVideoCleanAct page) throws Exception {
        page.cleanButton.performClick();
        // The list is hidden once the clean animation starts; the result screen is started after
        // it ends.
        waitFor(() -> page.scrollView.getVisibility() == View.GONE);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * From the launcher, with both apps installed: the home (alive) scans the short-video folders;
     * its 抖音专清 entry opens the 抖音 page with that scan's files and total, the one-tap clean
     * deletes the cache file and opens the result page with its size; 快手专清 likewise for 快手.
     */
    @Test
    public void homeShortVideoEntriesListTheirAppsFilesCleanTheCacheAndOpenTheResult() throws Exception {
        // The home screen's ring animates for ever: frames move only with the clock the test moves.
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String pkg : new String[]{"com.ss.android.ugc.aweme", "com.smile.gifmaker"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Sizes are chosen so totals can be told apart: Douyin cache 300, Kuaishou cache 200,
        // saved video 10, shot video 20.
        File douyinCache = file("Android/data/com.ss.android.ugc.aweme/cache/a.tmp", 300);
        File kuaishouCache = file("Android/data/com.smile.gifmaker/cache/b.tmp", 200);
        File saved = file("Download/douyin/s.mp4", 10);
        File shot = file("DCIM/douyin/t.mp4", 20);
        MainActivity main = home();

        // 抖音专清: the 抖音 page lists its cache file (one-tap clean) and the videos; header = all of them.
        ShortVideoCleanAct douyinPage = tap(main, "抖音专清", "330KB");
        assertEquals(1, douyinPage.cleanItems.size());
        assertEquals(douyinCache.getAbsolutePath(), douyinPage.cleanItems.get(0).getPath());
        assertEquals("300KB", douyinPage.cacheItemView.tvSize.getText().toString());
        assertEquals(shot.getAbsolutePath(), douyinPage.cleanBean.getDouyinVideoTakenItems().get(0).getPath());
        // The saved-video card's manual clean lists the same videos the page counted.
        douyinPage.savedVideoView.performClick();
        Intent manual = shadowOf(douyinPage).getNextStartedActivity();
        assertEquals(11011, manual.getIntExtra("cleanfrom", 0));
        CleanShortVideoAct list = Robolectric.buildActivity(CleanShortVideoAct.class, manual).setup().get();
        idle(100);
        assertEquals(saved.getAbsolutePath(), ((WeChatImageFragment) list.fragments.get(0)).items.get(0).getPath());
        Intent douyin = clean(douyinPage);
        assertFalse(douyinCache.exists());
        // The one-tap clean removes only the Douyin cache; the videos and the other app's cache
        // remain.
        assertTrue(shot.exists() && saved.exists() && kuaishouCache.exists());
        assertEquals(9, douyin.getIntExtra("type", 0));
        NewResultActivity result = Robolectric.buildActivity(NewResultActivity.class, douyin).setup().get();
        assertEquals("300KB", result.tvMainTip.getText().toString());

        // 快手专清: the 快手 page, its cache and the saved video in the header.
        ShortVideoCleanAct kuaishouPage = tap(main, "快手专清", "210KB");
        assertEquals(kuaishouCache.getAbsolutePath(), kuaishouPage.cleanItems.get(0).getPath());
        Intent kuaishou = clean(kuaishouPage);
        assertFalse(kuaishouCache.exists());
        assertEquals(11, kuaishou.getIntExtra("type", 0));
        // The result intent carries the size cleaned as text, the cache file alone.
        assertEquals("200KB", kuaishou.getStringExtra("typeData"));
    }

    /** The 抖音 page opened with the home screen gone scans for itself; the row unticked, its clean deletes nothing. */
    @Test
    public void ownScanPageRowCleanKeepsTheUntickedCache() throws Exception {
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ss.android.ugc.aweme";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        File douyinCache = file("Android/data/com.ss.android.ugc.aweme/cache/a.tmp", 300);
        // Opened with home not alive, so the page has to scan for itself.
        ShortVideoCleanAct page = Robolectric.buildActivity(ShortVideoCleanAct.class,
                new Intent().putExtra("sv_clean_type", 11011)).setup().get();
        waitFor(() -> page.cleanItems.size() == 1);

        // The first tap unticks the cache row; the second asks for a clean of the now empty
        // selection.
        page.cacheItemView.ivSelect.performClick();
        page.cacheItemView.tvClean.performClick();
        // Gives any clean two seconds of looper time before checking that nothing happened.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertTrue(douyinCache.exists());
        // The list still being visible shows the clean animation never started.
        assertEquals(View.VISIBLE, page.scrollView.getVisibility());
    }

    /**
     * Writes a fake APK of the given size and points sourceDir at it, so app size is read from
     * that file; firstInstallTime sets the app's age.
     */
    static PackageInfo app(Context context, String name, int kb, long installed) throws Exception {
        File apk = new File(context.getFilesDir(), name + ".apk");
        Files.write(apk.toPath(), new byte[kb * 1024]);
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        return info;
    }

    /**
     * Uses the package name for the demo apps and the title for everything else. It then keeps
     * only demo packages and .apk files, so apps present in the test environment drop out.
     */
    static List<String> names(List<SortableEntry> entries) {
        List<String> out = new ArrayList<>();
        for (SortableEntry e : entries) {
            out.add(e.getName() != null && e.getName().startsWith("com.demo") ? e.getName() : e.getTitle());
        }
        out.removeIf(n -> !n.startsWith("com.demo") && !n.endsWith(".apk"));
        return out;
    }

    @Test
    public void appManagerListsAppsAndApksUninstallsDeletesAndSummaryCardsOpenTheTabs() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager pm = home.getPackageManager();
        long now = System.currentTimeMillis();
        // 86400000 ms is one day, so com.demo.big is a day old and com.demo.used new.
        shadowOf(pm).installPackage(app(home, "com.demo.big", 400, now - 86400000L));
        shadowOf(pm).installPackage(app(home, "com.demo.used", 100, now));
        // Used in the last four weeks: com.demo.used and this app itself.
        for (String used : new String[]{"com.demo.used", home.getPackageName()}) {
            shadowOf((UsageStatsManager) home.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                            .setPackageName(used).setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                            .setTotalTimeInForeground(60000).build());
        }
        // Makes the usage-access settings screen resolvable.
        usageAccessScreen(pm);
        File oldApk = file("Download/old.apk", 30);
        // The old APK is larger and older and the new one smaller and newer, so sorting by size
        // and by time give opposite orders.
        oldApk.setLastModified(now - 86400000L);
        File newApk = file("Download/new.apk", 10);

        // The home entry: the app list loads in the background, then the three tabs fill.
        SoftManageActivity manager = Robolectric.buildActivity(SoftManageActivity.class,
                new Intent(home, SoftManageActivity.class)).setup().get();
        assertEquals(3, manager.tabLayout.getTabCount());
        AppUninstallListFragment uninstall = (AppUninstallListFragment) manager.fragments.get(0);
        AppListsFragment clean = (AppListsFragment) manager.fragments.get(1);
        ApkManageFrament apks = (ApkManageFrament) manager.fragments.get(2);
        // Waits until the background load has put both demo apps and both APKs into their lists.
        waitFor(() -> names(uninstall.bottomAdapter.getData()).size() == 2 && names(apks.adapter.getData()).size() == 2);
        // Only com.demo.big has no recent usage, so it alone is in the top list, counted "1个" and
        // sized 400KB from its APK file.
        assertEquals(Arrays.asList("com.demo.big"), names(uninstall.topAdapter.getData()));
        assertEquals("1个", uninstall.tv_not_user_count.getText().toString());
        assertEquals("400KB", uninstall.tv_not_user_size.getText().toString());
        assertEquals(2, names(clean.adapter.getData()).size());
        // Usage stats can be read, so access is granted and not asked for.
        assertFalse(UsageAccessUtils.shouldPromptUsageAccess(manager));
        assertNull(ShadowDialog.getLatestDialog());

        // Uninstall tab: tick the unused app, the system's uninstall screen opens for it.
        row(uninstall.recyclerView_top, 0).findViewById(R.id.image_choice).performClick();
        idle(1000);
        uninstall.tv_ok.performClick();
        Intent delete = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The system uninstall screen is asked for with the package as a "package:" URI.
        assertEquals("package:com.demo.big", delete.getDataString());
        // The system removes it: the receiver drops it from both app lists.
        shadowOf(pm).deletePackage("com.demo.big");
        // The test sends the removal broadcast itself after deleting the package from the shadow.
        manager.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.big")));
        idle(100);
        assertEquals(Arrays.asList("com.demo.used"), names(uninstall.bottomAdapter.getData()));
        assertEquals(Arrays.asList("com.demo.used"), names(clean.adapter.getData()));
        // An update sends a removal flagged as replacing: the app stays listed.
        manager.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.used"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        idle(100);
        assertEquals(Arrays.asList("com.demo.used"), names(uninstall.bottomAdapter.getData()));

        // Clean tab: a row opens the app's system page, where its cache is cleared.
        SortableEntry used = clean.adapter.getData().get(names(clean.adapter.getData()).indexOf("com.demo.used"));
        row(clean.recyclerView, clean.adapter.getData().indexOf(used)).performClick();
        Intent details = shadowOf(manager).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.demo.used", details.getDataString());

        // APK tab: sort by size then by time (menu), select one, delete after the confirm.
        shadowOf(manager).clickMenuItem(R.id.tab_check_all);
        assertEquals(Arrays.asList("old.apk", "new.apk"), names(apks.adapter.getData()));
        shadowOf(manager).clickMenuItem(R.id.tab_scan);
        assertEquals(Arrays.asList("new.apk", "old.apk"), names(apks.adapter.getData()));
        // After the last sort, position 1 is old.apk.
        row(apks.recyclerView, 1).findViewById(R.id.image_choice).performClick();
        assertEquals("（1个文件，30KB）", apks.tv_count.getText().toString());
        idle(1000);
        apks.getView().findViewById(R.id.tv_delete).performClick();
        // The delete happens only after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(oldApk.exists());
        assertTrue(newApk.exists());
        assertEquals(Arrays.asList("new.apk"), names(apks.adapter.getData()));

        // The summary page's cards open the manager on their tab.
        SoftActivity summary = Robolectric.buildActivity(SoftActivity.class).setup().get();
        assertEquals(View.VISIBLE, summary.moduleApk.getVisibility());
        summary.moduleApk.performClick();
        Intent apkTab = shadowOf(summary).getNextStartedActivity();
        // Each card passes the tab index: APK 2, cache 1, unused 0. The last uses -1 as the
        // default, so a missing extra cannot pass as 0.
        assertEquals(2, apkTab.getIntExtra("index", 0));
        summary.moduleCache.performClick();
        assertEquals(1, shadowOf(summary).getNextStartedActivity().getIntExtra("index", 0));
        summary.module_noUser.performClick();
        assertEquals(0, shadowOf(summary).getNextStartedActivity().getIntExtra("index", -1));
        // Opened from the APK card's intent; the pager lands on tab 2, and the lists show the
        // earlier uninstall and delete.
        SoftManageActivity fromCard = Robolectric.buildActivity(SoftManageActivity.class, apkTab).setup().get();
        idle(600);
        assertEquals(2, fromCard.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("new.apk"), names(((ApkManageFrament) fromCard.fragments.get(2)).adapter.getData()));
        assertEquals(Arrays.asList("com.demo.used"), names(((AppListsFragment) fromCard.fragments.get(1)).adapter.getData()));
    }

    @Test
    public void appManagerAsksForUsageAccessWhileNotGrantedAndOpensSettingsForTheResult() throws Exception {
        usageAccessScreen(RuntimeEnvironment.getApplication().getPackageManager());
        // Left while the list still loads: no dialog on the closed screen.
        PausedExecutorService loading = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loading);
        Robolectric.buildActivity(SoftManageActivity.class).setup().pause().stop().destroy();
        loading.runAll();
        // Clears the override so later AsyncTasks run on the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());

        // The settings screen is there but access was never granted: the dialog asks for it.
        SoftManageActivity manager = Robolectric.buildActivity(SoftManageActivity.class).setup().get();
        // No usage stats are planted in this test, so the access prompt is expected.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        ShadowActivity.IntentForResult settings = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        // The settings screen is expected to be started for a result with request code 10.
        assertEquals(10, settings.requestCode);
        // In the caller's task, so the result comes when the user returns, not at once.
        assertEquals(0, settings.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The settings page that grants usage access is there. */
    static void usageAccessScreen(PackageManager pm) {
        // Registers an exported settings activity for the usage-access action, so an intent with
        // that action resolves.
        ResolveInfo usage = new ResolveInfo();
        usage.activityInfo = new ActivityInfo();
        usage.activityInfo.packageName = "com.android.settings";
        usage.activityInfo.name = "UsageAccess";
        usage.activityInfo.exported = true;
        shadowOf(pm).addResolveInfoForIntent(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), usage);
    }

    static View row(RecyclerView rv, int position) {
        // Measures and lays out at a fixed 1080 x 1920, so rows exist.
        // findViewHolderForAdapterPosition gives null for a position outside that area, and
        // .itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
