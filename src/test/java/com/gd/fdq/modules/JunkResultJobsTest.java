/*
 * Runs the junk-cleaning flow and the result pages from start to end under Robolectric. Tests
 * write real files to emulated external storage and open the scan screen. Each next screen is
 * built from the intent the previous one started, so the extras pass through as they would in the
 * app. Background scan and clean threads are awaited by polling, while the main looper moves
 * forward in 16 ms steps. Statics such as NewMainFragment's sizes, PreferenceHelper,
 * SettingsManager and the DrawQuota coin balance are shared with the code under test, and the
 * asserts read them directly.
 */
package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsdk.core.AdDialog;
import com.adsdk.core.DrawQuota;
import com.adsdk.core.JunkExpandableAdapter;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.SettingsManager;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.storage.JunkTransActivity;
import com.gd.fdq.modules.storage.NewCleanJunkActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class JunkResultJobsTest {

    @Before
    public void resetClickGuardsAndPauseFrames() throws Exception {
        // Clears the guard state an earlier test may have left, so the first tap of this test is
        // not dropped.
        ClickGuards.reset();
        // Animations move only with the clock the test moves.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Writes a zero-filled file of exactly `bytes` bytes, creating missing folders; e.g. 300 *
     * 1024 bytes shows as "300.00KB" in its group.
     */
    private static File fill(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Moves the paused main looper's clock by `ms` and runs every task that falls due in that
     * time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets worker threads run while the main looper moves on frame by frame. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 16 ms looper time plus 10 ms real sleep, about 8 s of simulated
        // time; the final assert fails the test if the condition never holds.
        for (int i = 0; i < 500 && !done.call(); i++) {
            idleFor(16);
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /** Waits for the screen to start the next one, then opens that as the app would. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity leaves the intent in place while waiting; getNextStartedActivity
        // then removes it, so a later follow sees only newer starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Built from the started intent itself, so the new screen gets exactly the extras the
        // previous one sent.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ScanDetialJunkActivity openJunkFromHome() throws Exception {
        // "source"="Main" and "clearbar"=false copy a launch from home; with clearbar false the
        // clean starts by itself once the bar fills, as the empty-scan test relies on.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), ScanDetialJunkActivity.class)
                .putExtra("source", "Main").putExtra("clearbar", false);
        ScanDetialJunkActivity scan = Robolectric.buildActivity(ScanDetialJunkActivity.class, home).setup().get();
        ExpandableListView list = scan.findViewById(R.id.expandable_list_view);
        // The test takes the list becoming enabled as the sign the scan has finished, then gives
        // the rows 50 ms more to lay out.
        waitFor(list::isEnabled);
        idleFor(50);
        return scan;
    }

    @Test
    public void junkCleanListsGroupsCleansTheTickedFilesKeepsTheUntickedOneAndShowsTheSize() throws Exception {
        File cache = fill("Android/data/com.example.app/cache/a.bin", 300 * 1024);
        File log = fill("logs/x.log", 100 * 1024);
        File apk = fill("Download/old.apk", 200 * 1024);
        ScanDetialJunkActivity scan = openJunkFromHome();
        ExpandableListView list = scan.findViewById(R.id.expandable_list_view);
        // Groups come in order: the app cache under Android/data, the .log file, then the .apk,
        // each showing its file's size.
        assertEquals("300.00KB", text(list.getChildAt(0), R.id.tv_item_group_size));
        assertEquals("100.00KB", text(list.getChildAt(1), R.id.tv_item_group_size));
        assertEquals("200.00KB", text(list.getChildAt(2), R.id.tv_item_group_size));
        // The user opens the log group, unticks the log file, then taps the clean bar.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idleFor(50);
        assertEquals("x.log", text(list.getChildAt(2), R.id.tv_item_child_name));
        list.getChildAt(2).findViewById(R.id.cv_item_group_checkbox).performClick();
        idleFor(1000);
        scan.findViewById(R.id.junk_clean_progress_bar).performClick();

        NewCleanJunkActivity clean = follow(scan, NewCleanJunkActivity.class);
        // The ticked files plus the page's own selected "APP缓存" entry (200 MB by default).
        assertEquals(500 * 1024 + NewMainFragment.memoryLimitBytes, clean.scanSize);
        // The same total is also expected to be stored under "clean_size".
        assertEquals(clean.scanSize, SettingsManager.getInstance().getLong("clean_size", 0));
        // Deletion runs off the main thread, so the test waits for it; the unticked log must
        // survive.
        waitFor(() -> !cache.exists() && !apk.exists());
        assertTrue(log.exists());
        JunkTransActivity trans = follow(clean, JunkTransActivity.class);
        // 500 KB is about 0.49 MB; added to 200 MB that gives 200.49, shown with one decimal as
        // "200.5".
        assertEquals("200.5", trans.sizeText.getText().toString());
        NewResultActivity result = follow(trans, NewResultActivity.class);
        assertEquals("200.5MB", result.tvMainTip.getText().toString());
        assertEquals("垃圾文件被清理", result.tvSubTip.getText().toString());
        idleFor(300);
        // The clean time is expected to be written shortly after the result page opens.
        assertTrue(PreferenceHelper.getLong("junk_time", 0) > 0);
    }

    @Test
    public void aGroupRowReusedForAScanningGroupLeavesTheEarlierGroupTicked() throws Exception {
        ScanDetialJunkActivity scan = openJunkFromHome();
        ExpandableListView list = scan.findViewById(R.id.expandable_list_view);
        JunkExpandableAdapter adapter = (JunkExpandableAdapter) list.getExpandableListAdapter();
        // Inflates a row for group 0, then passes that same view as the convert view for group 1,
        // just as a list recycling rows would.
        View row = adapter.getGroupView(0, false, null, list);
        adapter.groups.get(1).isComplete = false;      // still scanning
        adapter.getGroupView(1, false, row, list).findViewById(R.id.cv_item_group_checkbox).performClick();
        // Ticking through the recycled row while group 1 is still scanning must not change group
        // 0's selection.
        assertTrue(adapter.groups.get(0).allSelected);
    }

    @Test
    public void junkResultClosedAtOnceStillSavesTheCleanTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JunkTransActivity.class)
                .putExtra("resultSize", new String[]{"1", "MB"});
        ActivityController<JunkTransActivity> trans = Robolectric.buildActivity(JunkTransActivity.class, intent).setup();
        follow(trans.get(), NewResultActivity.class);
        // The transition screen is torn down right after it starts the result; the clean time must
        // still be saved.
        trans.pause().stop().destroy();
        idleFor(300);
        assertTrue(PreferenceHelper.getLong("junk_time", 0) > 0);
    }

    @Test
    public void emptyScanShowsZeroGroupsAndStillCleansTheAppCacheEntry() throws Exception {
        ScanDetialJunkActivity scan = openJunkFromHome();
        ExpandableListView list = scan.findViewById(R.id.expandable_list_view);
        // With no files written, all three groups show "0B".
        assertEquals("0B", text(list.getChildAt(0), R.id.tv_item_group_size));
        assertEquals("0B", text(list.getChildAt(1), R.id.tv_item_group_size));
        assertEquals("0B", text(list.getChildAt(2), R.id.tv_item_group_size));
        // With the clean bar off (home's "clearbar" false) the clean starts once the bar is full.
        idleFor(1000);
        NewCleanJunkActivity clean = follow(scan, NewCleanJunkActivity.class);
        // Zero bytes of files, so the total is the default app-cache entry alone.
        assertEquals(NewMainFragment.memoryLimitBytes, clean.scanSize);
    }

    /**
     * Opens a result page of the given type with one string extra, then waits 100 ms so its coin
     * dialog can appear.
     */
    private static NewResultActivity result(int type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewResultActivity.class)
                .putExtra("type", type).putExtra(key, value);
        NewResultActivity page = Robolectric.buildActivity(NewResultActivity.class, intent).setup().get();
        idleFor(100);
        return page;
    }

    /**
     * Only checks that the newest dialog is showing with the expected message and returns it; the
     * caller decides which button to press.
     */
    private static AdDialog closeLatestDialog(String expectedMessage) {
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(expectedMessage, dialog.message.getText().toString());
        return dialog;
    }

    @Test
    public void resultPagesShowTheirTipsOpenTheirCardsAndGrantCoinsByTheTaskRules() throws Exception {
        // Figures the home page's scans left behind.
        NewMainFragment.junkTotalSize = 50L * 1024 * 1024;
        NewMainFragment.totalSize = 20L * 1024 * 1024;
        // Read before any result page opens, so the final check counts only coins granted in this
        // test.
        int money = DrawQuota.INSTANCE.getUserInfo().getUMoney();

        NewResultActivity junk = result(4, "typeData", "12.5MB");
        assertEquals("12.5MB", junk.tvMainTip.getText().toString());
        assertEquals("垃圾文件被清理", junk.tvSubTip.getText().toString());
        assertEquals("深度清理", junk.functionItem1.titleView.getText().toString());
        assertEquals("微信专清", junk.functionItem2.titleView.getText().toString());
        // The first result page of the day: coins, but no red packet after them.
        closeLatestDialog("+10").close.performClick();
        idleFor(100);
        // After the first page's coins are closed, no further dialog may be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        junk.functionItem1.performClick();
        assertEquals(DeepCleanManagerAct2.class.getName(), shadowOf(junk).getNextStartedActivity().getComponent().getClassName());
        junk.functionItem2.performClick();
        assertEquals(WeChatCleanActivity.class.getName(), shadowOf(junk).getNextStartedActivity().getComponent().getClassName());
        // Leaving through a card finishes the result page.
        assertTrue(junk.isFinishing());

        NewResultActivity boost = result(7, "result_tip", "30%");
        assertEquals("运行速度提升30%", boost.tvMainTip.getText().toString());
        assertEquals("强力释放运行内存", boost.tvSubTip.getText().toString());
        assertEquals("手机降温", boost.functionItem1.titleView.getText().toString());
        // From the second page of the day on, closing the coins offers a red packet (task 10005).
        closeLatestDialog("+10").close.performClick();
        idleFor(100);
        // The red-packet offer has an empty message; confirming it shows the "+30" grant.
        closeLatestDialog("").confirm.performClick();
        idleFor(100);
        closeLatestDialog("+30");
        boost.functionItem1.performClick();
        Intent cool = shadowOf(boost).getNextStartedActivity();
        assertEquals(CleanAnimActivity.class.getName(), cool.getComponent().getClassName());
        // The cooling card is expected to open CleanAnimActivity with type 1.
        assertEquals(1, cool.getIntExtra("type", -1));

        NewResultActivity battery = result(0, "result_tip", "延长30分钟");
        assertEquals("延长30分钟", battery.tvMainTip.getText().toString());
        assertEquals("电池已达最佳状态", battery.tvSubTip.getText().toString());
        battery.functionItem2.performClick();
        // The battery page's second card is expected to start its screen with type 7.
        assertEquals(7, shadowOf(battery).getNextStartedActivity().getIntExtra("type", -1));

        NewResultActivity cpu = result(1, "result_tip", "降温5℃");
        assertEquals("降温5℃", cpu.tvMainTip.getText().toString());
        // Just over a minute on the looper clock, after which the CPU page's sub tip is expected
        // to change.
        idleFor(61000);
        assertEquals("让手机静静，TA会更凉快", cpu.tvSubTip.getText().toString());
        cpu.functionItem1.performClick();
        assertEquals(0, shadowOf(cpu).getNextStartedActivity().getIntExtra("type", -1));

        assertEquals("已拦截5条通知", result(3, "count", "5").tvMainTip.getText().toString());
        assertEquals("视频压缩成功", result(12, "typeData", "3MB").tvMainTip.getText().toString());
        NewResultActivity virus = result(8, "result_tip", "未发现风险");
        assertEquals("未发现风险", virus.tvMainTip_1.getText().toString());
        assertEquals("安全", virus.tvSubTip_1.getText().toString());

        // Task 10003 grants 10 five times a day; the red packet granted 30.
        assertEquals(money + 5 * 10 + 30, DrawQuota.INSTANCE.getUserInfo().getUMoney());
    }

    @Test
    public void afterACleanTheResidentNotificationShowsAndItsButtonsOpenTheirScreens() throws Exception {
        Intent cleaned = new Intent(RuntimeEnvironment.getApplication(), JunkTransActivity.class)
                .putExtra("resultSize", new String[]{"12.5", "MB"});
        JunkTransActivity trans = Robolectric.buildActivity(JunkTransActivity.class, cleaned).setup().get();
        NewResultActivity result = follow(trans, NewResultActivity.class);
        NotificationManager manager = (NotificationManager) result.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The resident notification is expected under id 10003 with FLAG_ONGOING_EVENT set.
        Notification bar = shadowOf(manager).getNotification(10003);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Inflates the notification's RemoteViews into a real view so its buttons can be clicked.
        View buttons = bar.contentView.apply(result, new FrameLayout(result));
        // Each row pairs a view id name in the notification layout with the activity class that
        // button should open.
        String[][] routes = {
                {"junk_clean", "com.gd.fdq.modules.storage.ScanDetialJunkActivity"},
                {"phone_boost", "com.gd.fdq.modules.phoneBoost.NewBoostActivity"},
                {"cpu_cooler", "com.gd.fdq.modules.cpuCooling.CoolActivity"},
                {"power_saving", "com.gd.fdq.modules.powerOptimize.activities.BatteryActivity"},
                {"ll_trash", "com.gd.fdq.modules.viruskillnew.VirusKillActivity"},
                {"home", "com.gd.fdq.modules.main.MainActivity"},
        };
        for (String[] route : routes) {
            // The id is looked up by name at run time; an unknown name gives 0, and the click on
            // the missing view would then fail.
            int id = result.getResources().getIdentifier(route[0], "id", result.getPackageName());
            buttons.findViewById(id).performClick();
            idleFor(100);
            // The opened screen is read from the application's shadow, not the result activity's.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The button's id name is the assert message, so a failure says which button went
            // wrong.
            assertEquals(route[0], route[1], opened.getComponent().getClassName());
        }
    }
}
