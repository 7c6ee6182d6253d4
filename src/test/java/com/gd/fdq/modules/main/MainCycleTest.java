/*
 * Robolectric tests follow the main flow as a user meets it: splash, home entries, intent extras,
 * tab sets chosen by ads and channel, permission results, the magnifier tab, the warm-start ad,
 * the red packet, and leaving with back. setUp pauses the frame clock and grants storage access,
 * so each activity's frames run only when frames() moves the looper. main() builds the home
 * activity and runs frames before returning it. next() pops the class name of the next started
 * intent. MainActivity.tabTitles is static and rebuilt on each creation, so the tab tests read it
 * right after building an activity.
 */
package com.gd.fdq.modules.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.provider.Settings;
import android.widget.TextView;

import com.adsdk.core.FastClickUtil;
import com.earn.active.ui.ActiveLuckyPhoneDrawActivity;
import com.fentalix.otk.core.constant.Constants;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.modules.bigfile.BigFileActivity;
import com.gd.fdq.modules.cpuCooling.CoolActivity;
import com.gd.fdq.modules.main.activity.AdActivity;
import com.gd.fdq.modules.main.activity.MeActivity;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import com.gd.fdq.modules.main.netspeedtest.NetSpeedTestActivity;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.powerOptimize.activities.BatteryActivity;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;
import com.gd.fdq.modules.softmanage.SoftManageActivity;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.mobiui.coin.wallet.TXAct;

import com.adsdk.core.AdConfig;
import com.adsdk.core.AdDialog;
import com.adsdk.core.PreferenceHelper;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.mirror.MagnifyActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;

import mobi.android.SplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main cycle as a user meets it: start, home entries, tabs, extras, leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class MainCycleTest {
    /**
     * Set fresh in setUp before every test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        ClickGuards.reset();
        app = RuntimeEnvironment.getApplication();
        // The home screen's endless rotate animation would keep Robolectric's frame loop busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Storage access is granted up front, so the home screen starts with it already in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MainActivity main(Intent intent) {
        // Frames run right after setup so that the pager's pages and the layout exist before a
        // test looks up views.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        frames();
        return c.get();
    }

    /** With the frame clock paused, frames (layout, the pager's pages) run as the clock moves. */
    private static void frames() {
        // Each call lets 300 ms of virtual time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null both when nothing was started and when the intent has no component, such as
        // an action-only settings intent.
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void launcherShowsTheSplashThenTheHomeScreen() {
        // The launcher intent from the package manager starts the splash as a home-screen tap
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        frames();
        // The ad shows until it is dismissed; only then does the home screen open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Waiting SplashAd.SHOW_MILLIS of virtual time lets the ad end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = main(home);
        assertTrue(main.fragments.get(0) instanceof NewMainFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCleanBtn).getVisibility());
        assertEquals("垃圾待清理", ((TextView) main.findViewById(R.id.tvCleanDesc)).getText().toString());
    }

    @Test
    public void eachHomeEntryOpensItsScreen() {
        // The four app packages are installed before the home screen is built, which runs the
        // entry loop below with these packages present.
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.ss.android.ugc.aweme", "com.smile.gifmaker"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity main = main(new Intent());
        Object[][] entries = {
                {R.id.tvCleanBtn, ScanDetialJunkActivity.class}, {R.id.main_junk, ScanDetialJunkActivity.class},
                {R.id.main_boost, NewBoostActivity.class}, {R.id.main_cool, CoolActivity.class},
                {R.id.main_battery, BatteryActivity.class}, {R.id.main_virus, VirusKillActivity.class},
                {R.id.main_deep_clean, DeepCleanManagerAct2.class}, {R.id.main_big_file, BigFileActivity.class},
                {R.id.main_app_manager, SoftManageActivity.class}, {R.id.main_wechat, WeChatCleanActivity.class},
                {R.id.main_qq, QQCleanActivity.class}, {R.id.main_short_video_a, ShortVideoCleanAct.class},
                {R.id.main_short_video_b, ShortVideoCleanAct.class}, {R.id.netSpeed, NetSpeedTestActivity.class},
                {R.id.main_me, MeActivity.class}, {R.id.con_withdraw, TXAct.class}};
        for (Object[] entry : entries) {
            // The static debounce time is cleared before each tap, so taps made close together are
            // still accepted.
            FastClickUtil.lastClickTime = 0;
            main.findViewById((Integer) entry[0]).performClick();
            frames();
            Intent opened = shadowOf(main).getNextStartedActivity();
            // The resource entry name is the assertion message, so a failure names the button that
            // opened the wrong screen.
            assertEquals(app.getResources().getResourceEntryName((Integer) entry[0]),
                    ((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            // Only the first short-video entry is also checked for its type extra, 11012.
            if (entry[0].equals(R.id.main_short_video_a)) assertEquals(11012, opened.getIntExtra("sv_clean_type", 0));
        }
        // Without notification access the entry sends the user to the system's listener settings.
        main.findViewById(R.id.main_notification).performClick();
        frames(); // lets ButterKnife's static click debounce open again
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void extrasOpenWhatTheyName() {
        // The launch extra action 4097 opens the junk screen directly. Later routes arrive through
        // onNewIntent with other extras.
        MainActivity main = main(new Intent().putExtra("action", 4097));
        assertEquals(ScanDetialJunkActivity.class.getName(), next(main));
        main.onNewIntent(new Intent().putExtra("floatBall", true));
        assertEquals(NewBoostActivity.class.getName(), next(main));
        main.onNewIntent(new Intent().putExtra("jumpActive", true));
        frames();
        // The lucky-draw tab opens its screen and the pager goes back to the home page.
        assertEquals(ActiveLuckyPhoneDrawActivity.class.getName(), next(main));
        assertEquals(0, main.viewPager.getCurrentItem());
        // A launch from the lock screen opens the same tab; it is read from the new intent.
        main.onNewIntent(new Intent().putExtra("from", "lock_screen_activity"));
        frames();
        assertEquals(ActiveLuckyPhoneDrawActivity.class.getName(), next(main));
    }

    @Test
    public void tabRequestsPastTheLastTabAreIgnoredWhereAdsAreOff() {
        // With ads off there is a single tab, so a stored MainType of 2 points past the last tab.
        // The request is dropped and the preference reset to 0.
        AdConfig.prefs().edit().putBoolean("ad_enabled", false).commit();
        MainActivity main = main(new Intent());
        PreferenceHelper.putInt("MainType", 2);
        main.onNewIntent(new Intent().putExtra("jumpActive", true));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(0, PreferenceHelper.getInt("MainType", 0));
    }

    @Test
    public void appSettingsOpenOnlyForAPermanentDenialNotForALaterGrant() {
        MainActivity main = main(new Intent());
        // Clears the screens started while the activity was starting, so only the permission
        // result's intent is read.
        shadowOf(main).clearNextStartedActivities();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 9562 with a denial opens the app's details settings. The same code with a
        // grant starts nothing.
        main.onRequestPermissionsResult(9562, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(9562, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void magnifierTabAsksForTheCameraThenOpensTheMagnifier() {
        MainActivity main = main(new Intent());
        // The magnifier is page 3. Without the camera permission, selecting it requests permission
        // with code 321 and the pager returns to page 0. With the permission, it starts the
        // magnifier for result with code 4098.
        main.viewPager.setCurrentItem(3);
        frames();
        assertEquals(321, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(0, main.viewPager.getCurrentItem());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.viewPager.setCurrentItem(3);
        frames();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MagnifyActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(4098, opened.requestCode);
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void warmStartAdOpensTheRouteItNames() {
        Intent intent = new Intent().putExtra(Constants.KEY_FROM, "sprint_virus");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS));
        assertEquals(VirusKillActivity.class.getName(), next(ad)); // the newest first
        assertEquals(MainActivity.class.getName(), next(ad));
    }

    @Test
    public void tabsFollowAdsAndChannel() throws Exception {
        // Default config: the four titles are expected.
        main(new Intent());
        assertEquals(Arrays.asList("首页", "天气", "抽手机", "放大镜"), Arrays.asList(MainActivity.tabTitles));

        AdConfig.prefs().edit().putBoolean("ad_enabled", false).commit();
        MainActivity plain = main(new Intent());
        // With ads off, the rebuilt static titles hold one entry and the tab layout is hidden.
        assertEquals(1, MainActivity.tabTitles.length);
        assertEquals(View.GONE, plain.findViewById(R.id.tl).getVisibility());

        // The package's meta-data is changed in place, so the next creation reads CHANNEL as oppo.
        // The ad preference is still false within this test, and the titles become the two
        // asserted.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("CHANNEL", "oppo");
        main(new Intent());
        assertEquals(Arrays.asList("首页", "放大镜"), Arrays.asList(MainActivity.tabTitles));
    }

    @Test
    public void theEarnRedPacketShowsTheCoinsItGrants() {
        MainActivity main = main(new Intent());
        ((NewMainFragment) main.fragments.get(0)).earnCountRedView.performClick();
        frames();
        assertEquals("+10", ((AdDialog) ShadowDialog.getLatestDialog()).message.getText().toString());
    }

    @Test
    public void backTwiceLeavesThroughTheRedPacketDialog() {
        MainActivity main = main(new Intent());
        // Kept to prove that the first back press only shows a toast and opens no dialog, while
        // the second one shows a new dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog(); // what the start itself offers
        main.onBackPressed();
        assertEquals("再按一次退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertNotEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
