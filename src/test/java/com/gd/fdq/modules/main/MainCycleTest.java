package com.gd.fdq.modules.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.adsdk.core.AdConfig;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.mirror.MagnifyActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main cycle as a user meets it: start, home entries, tabs, extras, leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class MainCycleTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The home screen's endless rotate animation would keep Robolectric's frame loop busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MainActivity main(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tabsFollowAdsAndChannel() throws Exception {
        main(new Intent());
        assertEquals(Arrays.asList("首页", "天气", "抽手机", "放大镜"), Arrays.asList(MainActivity.tabTitles));

        AdConfig.prefs().edit().putBoolean("ad_enabled", false).commit();
        MainActivity plain = main(new Intent());
        assertEquals(1, MainActivity.tabTitles.length);
        assertEquals(View.GONE, plain.findViewById(R.id.tl).getVisibility());

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("CHANNEL", "oppo");
        main(new Intent());
        assertEquals(Arrays.asList("首页", "放大镜"), Arrays.asList(MainActivity.tabTitles));
    }

    @Test
    public void backTwiceLeavesThroughTheRedPacketDialog() {
        MainActivity main = main(new Intent());
        main.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
