/*
 * Robolectric tests drive three cleaner screens from start to finish: the virus scan with its
 * clean and result pages, the four-section deep clean with its detail pager, and the big-file list
 * with its ignore list. The static helpers are shared by all three tests. idle moves the main
 * looper's virtual clock, while settle also sleeps for real so background threads can post their
 * results back. row forces a layout pass so view holders exist, and confirm taps a row of the
 * latest dialog by its text. Each test first clears or overrides the static state it reads:
 * singletons, the whitelist, and the home-screen flag.
 */
package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.adsdk.core.BigFileItem;
import com.adsdk.core.BigFileManager;
import com.gd.bigfile.ui.BigFileIgnoreListActivity;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.modules.bigfile.BigFileActivity;
import java.io.RandomAccessFile;
import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.GlobalData;
import com.adsdk.core.PhotoItem;
import com.gd.fdq.modules.main.deepclean.DeepCleanDetailAct;
import com.gd.fdq.modules.main.deepclean.DeepCleanFileFrag;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.core.ScanInfo;
import com.adsdk.core.ScanTaskHolder;
import com.adsdk.core.VirusScanCache;
import com.adsdk.core.WhiteListDao;
import com.gd.fdq.R;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.gd.fdq.modules.viruskillnew.fragment.VirusCleanFragment;
import com.gd.fdq.modules.viruskillnew.fragment.VirusScanResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VirusDeepBigFileJobsTest {

    /**
     * Runs before every test so that debounce state kept statically from an earlier test cannot
     * swallow the first tap of this one.
     */
    @Before
    public void resetClickGuards() throws Exception {
        ClickGuards.reset();
    }

    /**
     * Moves only the main looper's virtual clock and runs whatever falls due in that span, such as
     * posted delays and animations. It does not wait for real background threads; settle covers
     * those.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Registers a fake package with the shadow package manager, labelled with its own name, and
     * marks every requested permission as granted. For example, install("com.example.spy",
     * READ_CONTACTS) yields one package with one granted permission.
     */
    static void install(String pkg, String... granted) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.requestedPermissions = granted;
        // The flags array must have the same length as the permissions array. With no permissions
        // passed, both arrays are empty.
        info.requestedPermissionsFlags = new int[granted.length];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Collects the text of each child row in display order. Every child must contain a TextView
     * with this id, or the cast or lookup fails.
     */
    static List<String> texts(LinearLayout container) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            out.add(((TextView) container.getChildAt(i).findViewById(R.id.fadi_result_item_text)).getText().toString());
        }
        return out;
    }

    @Test
    public void virusScanListsRisksSkipsIgnoredAppAndCleansToResultPage() {
        // Both singletons keep scan state for the life of the process, so they are cleared to stop
        // an earlier scan from leaking into this one.
        ScanTaskHolder.getInstance().clear();
        VirusScanCache.getInstance().clear();
        install("com.example.spy", "android.permission.READ_CONTACTS");
        install("com.example.ignored", "android.permission.READ_SMS");
        // Whitelisting the second package makes the scan skip its SMS risk. The privacy list then
        // holds only the contacts row of the first package.
        WhiteListDao.insert(WhiteListDao.getDatabase(), new ScanInfo("com.example.ignored", "Ignored",
                System.currentTimeMillis(), new ScanInfo.Virus("短信扣费", "")));
        // Turning the ADB setting on produces the network-risk row that is asserted below.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        Intent home = VirusKillActivity.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(VirusKillActivity.class.getName(), home.getComponent().getClassName());
        VirusKillActivity activity = Robolectric.buildActivity(VirusKillActivity.class, home).setup().get();
        // Eight seconds of virtual time let the scan run to its end and swap in the result
        // fragment.
        idle(8000);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.virus_main_content);
        assertTrue(shown instanceof VirusScanResultFragment);
        VirusScanResultFragment result = (VirusScanResultFragment) shown;
        List<String> privacy = texts(result.privateItemsContainer);
        assertEquals("[* 1个应用可读取通讯录]", privacy.toString());
        List<String> network = texts(result.networkItemsContainer);
        assertTrue(network.contains("* USB调试已开启"));

        // The clean fragment replaces the result fragment within 100 ms. The following 6000 ms let
        // the cleaning finish, start the result page and finish the virus activity.
        result.optimizeButton.performClick();
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.virus_main_content) instanceof VirusCleanFragment);
        idle(6000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
        NewResultActivity page = Robolectric.buildActivity(NewResultActivity.class, next).setup().get();
        idle(3000);
        // The count is one privacy risk plus every network row. With only the USB row,
        // network.size() is 1 and the text reads 已为你处理2个风险.
        assertEquals("已为你处理" + (1 + network.size()) + "个风险", page.tvMainTip_1.getText().toString());
    }

    /**
     * Writes exactly bytes zero bytes under external storage, creating the parent folders first. A
     * file already at that path is overwritten.
     */
    static File file(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Lets real background threads (AsyncTask, executors) finish and their results post back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    /**
     * Until the RecyclerView is measured and laid out it has no view holders, so the lookup would
     * return null and reading itemView would throw. Only rows that fall within the 1920-pixel
     * height get bound.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row of the latest bottom dialog whose text is exactly text. */
    static void confirm(String text) {
        // Assumes the dialog content's first child is a ViewGroup whose children are all
        // TextViews; any other child fails the cast. The first exact match is clicked, and an
        // AssertionError is thrown when no row matches.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView v = (TextView) root.getChildAt(i);
            if (text.contentEquals(v.getText())) {
                v.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void deepCleanScansFourSectionsOpensOneAndDeletingUpdatesItsSize() throws Exception {
        // The section sizes follow from these files: video 4000, audio 3000, photo 2000, and
        // documents 1000 + 5 = 1005. Together they give 10005.
        file("Movies/a.mp4", 4000);
        file("Music/b.mp3", 3000);
        file("DCIM/c.jpg", 2000);
        File pdf = file("Documents/d.pdf", 1000);
        file("Documents/e.txt", 5);
        // Opened with the home page gone, the screen scans by itself (another test class may leave the flag set).
        com.gd.fdq.modules.main.MainActivity.activityAlive = false;

        // The controller is kept so the screen can be paused while the detail page is open and
        // resumed afterwards, which brings the updated sizes asserted at the end.
        ActivityController<DeepCleanManagerAct2> controller = Robolectric.buildActivity(DeepCleanManagerAct2.class).setup();
        DeepCleanManagerAct2 deep = controller.get();
        settle();
        assertTrue(deep.usedSpaceText.getText().toString().startsWith("已使用: "));
        assertEquals(FileSizeFormatter.format(4000), deep.videoItem.sizeText.getText().toString());
        assertEquals(FileSizeFormatter.format(3000), deep.audioItem.sizeText.getText().toString());
        assertEquals(FileSizeFormatter.format(2000), deep.photoItem.sizeText.getText().toString());
        assertEquals(FileSizeFormatter.format(1005), deep.fileItem.sizeText.getText().toString());
        assertEquals(FileSizeFormatter.format(10005), deep.totalSizeText.getText().toString());

        deep.fileItem.performClick();
        Intent open = shadowOf(deep).getNextStartedActivity();
        assertEquals(DeepCleanDetailAct.class.getName(), open.getComponent().getClassName());
        controller.pause();
        DeepCleanDetailAct detail = Robolectric.buildActivity(DeepCleanDetailAct.class, open).setup().get();
        idle(100);
        // The document section is page index 3, both in the pager and in the fragments list.
        assertEquals(3, detail.viewPager.getCurrentItem());
        DeepCleanFileFrag frag = (DeepCleanFileFrag) detail.fragments.get(3);
        // The scan fills GlobalData.fileList, and the pdf's row is found there by path. If the pdf
        // is not listed, position stays -1 and row() fails.
        int position = -1;
        for (PhotoItem item : GlobalData.fileList) {
            if (item.getPath().equals(pdf.getPath())) {
                position = GlobalData.fileList.indexOf(item);
            }
        }
        // Selects the pdf row, deletes the selection and confirms in the bottom dialog, which
        // removes the file from disk.
        row(frag.recyclerView, position).findViewById(R.id.deep_clean_img_select).performClick();
        frag.deleteButton.performClick();
        confirm("删除");
        assertFalse(pdf.exists());
        detail.finish();

        // After the resume and 3000 ms, only e.txt remains in the document section, so it shows 5
        // bytes and the total drops from 10005 to 9005.
        controller.resume();
        idle(3000);
        assertEquals(FileSizeFormatter.format(5), deep.fileItem.sizeText.getText().toString());
        assertEquals(FileSizeFormatter.format(9005), deep.totalSizeText.getText().toString());
    }

    /**
     * Gives the file its length through setLength, without writing any content, so files of many
     * megabytes are created cheaply.
     */
    static File big(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    static List<String> listed(BigFileActivity activity) {
        List<String> paths = new ArrayList<>();
        for (BigFileItem item : activity.adapter.getItems()) {
            paths.add(item.getPath());
        }
        return paths;
    }

    @Test
    public void bigFilesScanDeleteAndIgnoreThroughTheMenu() throws Exception {
        // The files are 30, 25 and 22 MiB, plus one of 1 KiB. The test expects the three large
        // files listed and the small one left out, so the scan's size cut-off lies somewhere
        // between 1 KiB and 22 MiB.
        File a = big("Movies/a.mp4", 30L * 1024 * 1024);
        File b = big("Download/b.zip", 25L * 1024 * 1024);
        File kept = big("Download/kept.iso", 22L * 1024 * 1024);
        File small = big("Download/small.txt", 1024);

        BigFileActivity activity = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        settle();
        assertEquals("扫描完成", activity.statusText.getText().toString());
        List<String> found = listed(activity);
        assertEquals(3, found.size());
        assertFalse(found.contains(small.getAbsolutePath()));

        // Looks up the kept file's position in the adapter's own order instead of assuming where
        // it sorts.
        int at = found.indexOf(kept.getAbsolutePath());
        // Clicking the row selects the kept file, and ignore then takes it off the list; the
        // ignore list checked further down holds it.
        row(activity.recyclerView, at).performClick();
        activity.ignoreButton.performClick();
        assertEquals(2, listed(activity).size());
        assertFalse(listed(activity).contains(kept.getAbsolutePath()));

        // The test relies on the toggle followed by delete targeting both remaining files: after
        // the positive button and a settle, a and b are gone while the ignored file survives.
        activity.viewModeToggle.performClick();
        activity.deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(kept.exists());
        assertEquals(0, listed(activity).size());

        shadowOf(activity).clickMenuItem(R.id.big_file_cleaner_menu_ignore_list);
        Intent ignore = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigFileIgnoreListActivity.class.getName(), ignore.getComponent().getClassName());
        BigFileIgnoreListActivity list = Robolectric.buildActivity(BigFileIgnoreListActivity.class, ignore).setup().get();
        // The ignore list holds exactly one entry, the kept file, and its RecyclerView is shown
        // instead of an empty state.
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());

        // A refresh rescans storage. a and b are deleted and kept is still ignored, so the list
        // stays empty.
        shadowOf(activity).clickMenuItem(R.id.big_file_normal_cleaner_menu_refresh);
        settle();
        assertEquals("扫描完成", activity.statusText.getText().toString());
        assertEquals(0, listed(activity).size());
    }
}
