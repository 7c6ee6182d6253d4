/*
 * Runs the boost, CPU cooling and battery-saving pages end to end. Each page scans, and a button
 * starts CleanAnimActivity with a type extra. Apps are stopped on a background thread, and the
 * animation opens NewResultActivity, whose main tip is checked. Activities are built one at a
 * time, each next page from the intent the previous one started. Before each test, two user apps
 * are installed and memory is fixed at 1 GiB free of 4 GiB. The shadow's background package holds
 * the last package passed to killBackgroundProcesses, so the tests read it to see which app was
 * stopped last.
 */
package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.WhiteListManager;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.R;
import com.gd.fdq.modules.cpuCooling.CoolActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.powerOptimize.activities.AppListsActivity;
import com.gd.fdq.modules.powerOptimize.activities.BatteryActivity;
import com.gd.fdq.modules.result.NewResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BoostCoolBatteryJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() throws Exception {
        // The static click guards would otherwise block clicks made soon after those of a previous
        // test.
        ClickGuards.reset();
        install("com.user.a");
        install("com.user.b");
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 GiB in all with 1 GiB free leaves 3 GiB used, which the pages show as 75% and 3GB/4GB.
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(info);
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper (and its animations) until the condition holds: scans and kills run on real threads. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each sleeping 20 ms of real time for worker threads and advancing the
        // looper clock 200 ms for animations and delays; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // If the activity started nothing, the intent is null and the call on getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Plays the clean animation to its end and returns the main tip of the result page it opens. */
    private static String animateToResult(Intent cleanAnim) throws InterruptedException {
        ActivityController<CleanAnimActivity> anim = Robolectric.buildActivity(CleanAnimActivity.class, cleanAnim).setup();
        until(anim.get()::isFinishing);
        Intent result = next(anim.get(), NewResultActivity.class);
        // The animation page is taken through pause, stop and destroy before the result page is
        // built, and the result page likewise once its tip is read.
        anim.pause().stop().destroy();
        ActivityController<NewResultActivity> page = Robolectric.buildActivity(NewResultActivity.class, result).setup();
        String tip = page.get().tvMainTip.getText().toString();
        page.pause().stop().destroy();
        return tip;
    }

    private static String dialogText(View view) {
        // The full-width question mark picks out the dialog's message; the first match found depth
        // first is returned, or null if there is none.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains("？")) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = dialogText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void boostShowsMemoryStopsAppsAndTheListLetsTheUserUntickOne() throws Exception {
        NewBoostActivity boost = Robolectric.buildActivity(NewBoostActivity.class).setup().get();
        // The scan is done when the detail group shows and the count reads 75%, from the memory
        // set in setUp.
        until(() -> boost.groupDetail.getVisibility() == View.VISIBLE && "75%".contentEquals(boost.tvCount.getText()));
        assertEquals(2, boost.items.size());
        boost.findViewById(R.id.clean_button).performClick();
        Intent anim = next(boost, CleanAnimActivity.class);
        assertEquals(7, anim.getIntExtra("type", 0));
        // Waits until com.user.b is the last package stopped.
        until(() -> "com.user.b".equals(shadowOf(am).getBackgroundPackage()));
        assertTrue(animateToResult(anim).startsWith("运行速度提升"));

        // The list page: untick com.user.b, boost the rest.
        NewBoostActivity again = Robolectric.buildActivity(NewBoostActivity.class).setup().get();
        until(() -> again.groupDetail.getVisibility() == View.VISIBLE);
        again.findViewById(R.id.scan_app_list).performClick();
        AppListsActivity list = Robolectric.buildActivity(AppListsActivity.class, next(again, AppListsActivity.class)).setup().get();
        assertEquals("75%", list.tv_count.getText().toString());
        assertEquals("3GB/4GB", list.tvTip.getText().toString()); // used over total
        RecyclerView rows = list.recycleview;
        // A RecyclerView creates row views only after measure and layout, so it is sized to 480 by
        // 800 here to get its two rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getChildCount());
        // Unticks the second row, which the checks that follow show to be com.user.b.
        rows.getChildAt(1).findViewById(R.id.select_checkbox).performClick();
        list.tvClean.performClick();
        until(() -> "com.user.a".equals(shadowOf(am).getBackgroundPackage()));
        Thread.sleep(100); // the stopping thread is done: com.user.b was not stopped after com.user.a
        assertEquals("com.user.a", shadowOf(am).getBackgroundPackage());
        Intent listAnim = next(list, CleanAnimActivity.class);
        assertEquals(7, listAnim.getIntExtra("type", 0));
        assertTrue(animateToResult(listAnim).startsWith("运行速度提升"));
    }

    @Test
    public void coolingShowsTemperatureAsksToKeepCoolingAndCools() throws Exception {
        CoolActivity cool = Robolectric.buildActivity(CoolActivity.class).setup().get();
        until(() -> cool.groupDetail.getVisibility() == View.VISIBLE);
        assertEquals("扫描完成", cool.tv_tip.getText().toString());
        String temp = cool.tv_cpu_temp.getText().toString();
        assertTrue(temp, temp.matches("\\d+℃"));
        assertEquals(2, cool.coolItems.size()); // the hot apps

        cool.onBackPressed();
        // Pressing back before cooling opens a dialog quoting the shown temperature.
        AlertDialog keep = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("降温尚未完成，CPU温度" + temp + "，是否继续释本次降温？", dialogText(keep.getWindow().getDecorView()));
        // The positive button keeps the page open.
        keep.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cool.isFinishing());

        cool.btn_ok.performClick();
        Intent anim = next(cool, CleanAnimActivity.class);
        // The cooling flow sends type 1, where boost sends 7.
        assertEquals(1, anim.getIntExtra("type", 0));
        until(() -> "com.user.b".equals(shadowOf(am).getBackgroundPackage()));
        // The result tip is a drop of one digit in degrees, such as -3℃.
        assertTrue(animateToResult(anim).matches("-\\d℃"));
    }

    @Test
    public void batterySavingLeavesWhitelistedAppsAndShowsTheGainedTime() throws Exception {
        // Whitelisting com.user.b leaves com.user.a as the only app the battery scan reports and
        // stops.
        WhiteListManager.add(app, "com.user.b");
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100);
        // A sticky broadcast at level 50 of 100; idling delivers it to registered receivers, and
        // receivers that register later still get it.
        app.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();

        BatteryActivity scan = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        until(() -> scan.groupDetail.getVisibility() == View.VISIBLE);
        assertEquals("1", scan.tvCount.getText().toString());
        assertEquals("8 小时 0 分钟", scan.tv_tip.getText().toString());
        scan.findViewById(R.id.button_boost).performClick();
        Intent anim = next(scan, CleanAnimActivity.class);
        // The default is -1, so a missing extra is not read as the expected 0.
        assertEquals(0, anim.getIntExtra("type", -1));
        until(() -> "com.user.a".equals(shadowOf(am).getBackgroundPackage()));
        // The time shown on the scan page reappears in the result tip.
        assertEquals("已延长使用时间：8 小时 0 分钟", animateToResult(anim));

        // Through the app list: it lists the one app the scan kept and hands the saving on.
        BatteryActivity again = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        until(() -> again.groupDetail.getVisibility() == View.VISIBLE);
        again.findViewById(R.id.one_tap_boost).performClick();
        AppListsActivity list = Robolectric.buildActivity(AppListsActivity.class, next(again, AppListsActivity.class)).setup().get();
        assertEquals("1", list.tv_count.getText().toString());
        list.tvClean.performClick();
        Intent listAnim = next(list, CleanAnimActivity.class);
        assertEquals(0, listAnim.getIntExtra("type", -1));
        // app_num carries the count of the one listed app on to the animation.
        assertEquals(1, listAnim.getIntExtra("app_num", 0));
        assertEquals("已延长使用时间：8 小时 0 分钟", animateToResult(listAnim));
    }
}
