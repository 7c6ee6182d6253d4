/*
 * Drives the deep-clean screens end to end under Robolectric, plus the big-file ignore list and
 * the short-video cleaner. Each deep-clean test first writes zero-filled files under the emulated
 * external storage, then runs the deep scan, which fills the shared GlobalData lists. Only then
 * does it open a screen through its real launch intent and click rows, buttons and dialog entries
 * as a user would. That order matters: file() must come before scan(), and scan() before
 * openDetail(), because the detail fragments read the lists the scan filled. Assertions check both
 * what the screen shows and what is left on disk and in the lists after a delete.
 */
package com.gd.fdq.modules.main.deepclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsdk.core.AppContext;
import com.adsdk.core.BigFileItem;
import com.adsdk.core.BigFileManager;
import com.adsdk.core.GlobalData;
import com.common.DeepScanTask;
import com.gd.bigfile.ui.BigFileIgnoreListActivity;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.deepclean.dialog.EmptyView;
import com.gd.fdq.modules.shortvideo.CleanShortVideoAct;
import com.gd.fdq.modules.main.wechatclean.fragment.WeChatImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanScreensTest {

    /**
     * Runs every task queued on the paused main looper, so UI updates that clicks and callbacks
     * posted have landed before the next assertion reads a view.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the file relative to the external storage root, making missing parent folders first.
     * It writes bytes zeros, so the file's length is exactly bytes; for example,
     * file("Documents/d.pdf", 1000) leaves a 1000-byte file.
     */
    private static File file(String path, int bytes) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Blocks on get() until the scan's background work is done, then idles the main looper so any
     * result callbacks it posted there run before a screen is opened.
     */
    private static void scan() throws Exception {
        DeepScanTask task = new DeepScanTask(AppContext.getContext());
        task.execute();
        // get() also rethrows a failure from the task, so a failed scan fails the test here rather
        // than as an empty list later.
        task.get();
        idle();
    }

    /** Opens the detail screen the way DeepCleanManagerAct2 does. */
    private static DeepCleanDetailAct openDetail(DeepCleanDetailAct.MediaCategory category) {
        // A bare host activity lets launch() build its intent exactly as production does; the
        // detail screen is then created from that recorded intent, so its extras match a real
        // launch.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepCleanDetailAct.launch(host, category);
        // If launch() started nothing, this returns null and the following buildActivity fails.
        Intent intent = shadowOf(host).getNextStartedActivity();
        DeepCleanDetailAct act = Robolectric.buildActivity(DeepCleanDetailAct.class, intent).setup().get();
        idle();
        return act;
    }

    /**
     * A RecyclerView binds view holders only after measure and layout, so forcing an exact
     * 1080x1920 size creates the rows in that window. A position outside the window has no holder
     * and ends in a NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row of the latest bottom dialog whose text is exactly text. */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects the dialog's content to hold one ViewGroup whose direct children are all
        // TextViews; a child of any other type throws ClassCastException in the loop.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView v = (TextView) root.getChildAt(i);
            // contentEquals compares the characters of the CharSequence, so styled text still
            // matches; the first exact match is clicked and the search stops there.
            if (text.contentEquals(v.getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row's text matches, naming the text that was sought.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void detailShowsFourTabsFilledFromStorage() throws Exception {
        file("DCIM/a.jpg", 10);
        file("Movies/b.mp4", 20);
        file("Music/c.mp3", 30);
        file("Documents/d.pdf", 40);
        file("Documents/e.docx", 50);
        scan();
        DeepCleanDetailAct act = openDetail(DeepCleanDetailAct.MediaCategory.FILE);
        TabLayout tabs = act.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("文件", tabs.getTabAt(3).getText());
        assertEquals(3, act.viewPager.getCurrentItem());
        assertEquals(1, GlobalData.photoList.size());
        assertEquals(1, GlobalData.videoList.size());
        assertEquals(1, GlobalData.audioList.size());
        DeepCleanFileFrag files = (DeepCleanFileFrag) act.fragments.get(3);
        assertEquals(2, files.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void fileTabDeletesTheSelectedFilesAndCountsTheirSize() throws Exception {
        // 1000 + 1048 = 2048 bytes, which the button shows as 2.00KB (2048 / 1024). The third file
        // stays unticked, to show that only ticked rows are deleted.
        File d = file("Documents/d.pdf", 1000);
        File e = file("Documents/e.docx", 1048);
        File keep = file("Documents/f.txt", 5);
        scan();
        DeepCleanFileFrag frag = (DeepCleanFileFrag) openDetail(DeepCleanDetailAct.MediaCategory.FILE).fragments.get(3);
        // Positions are looked up in fileList instead of being assumed, because the test does not
        // fix the order in which the scan lists files.
        int first = GlobalData.fileList.indexOf(find(d.getPath()));
        int second = GlobalData.fileList.indexOf(find(e.getPath()));
        row(frag.recyclerView, first).findViewById(R.id.deep_clean_img_select).performClick();
        row(frag.recyclerView, second).findViewById(R.id.deep_clean_img_select).performClick();
        assertEquals(2048, frag.getSelectedSize());
        assertEquals("删除(2文件,2.00KB)", frag.deleteButton.getText().toString());

        // After the confirmation only the unticked file is left, and the button is disabled
        // because nothing is selected any more.
        frag.deleteButton.performClick();
        confirm("删除");
        assertFalse(d.exists());
        assertFalse(e.exists());
        assertTrue(keep.exists());
        assertEquals(1, GlobalData.fileList.size());
        assertEquals(1, frag.recyclerView.getAdapter().getItemCount());
        assertFalse(frag.deleteButton.isEnabled());
    }

    @Test
    public void withoutNetworkTheFileTabAndThePreviewStillDeleteTheFiles() throws Exception {
        File doc = file("Documents/d.pdf", 10);
        File pic = file("DCIM/a.jpg", 10);
        scan();
        // Clearing the active network info makes the device look offline; deleting must still
        // work, both from the file tab and from the image preview.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        DeepCleanDetailAct act = openDetail(DeepCleanDetailAct.MediaCategory.FILE);
        DeepCleanFileFrag files = (DeepCleanFileFrag) act.fragments.get(3);
        row(files.recyclerView, 0).findViewById(R.id.deep_clean_img_select).performClick();
        files.deleteButton.performClick();
        confirm("删除");
        assertFalse(doc.exists());
        assertTrue(GlobalData.fileList.isEmpty());

        // A fresh detail screen reads the same shared GlobalData lists, so the document deleted
        // above does not come back.
        act = openDetail(DeepCleanDetailAct.MediaCategory.PHOTO);
        DeepCleanImageFrag grid = (DeepCleanImageFrag) act.fragments.get(0);
        row(grid.recyclerView, 0).findViewById(R.id.deep_clean_image).performClick();
        ImagePreviewAct preview = Robolectric.buildActivity(ImagePreviewAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        // onImageTap is called directly, and confirm() then clicks the matching row in whatever
        // dialog was shown last.
        preview.onImageTap();
        confirm("删除");
        assertFalse(pic.exists());
        assertTrue(GlobalData.photoList.isEmpty());
    }

    @Test
    public void reopenedTabsKeepTheRowsTickedBefore() throws Exception {
        file("Documents/d.pdf", 10);
        file("DCIM/a.jpg", 10);
        scan();
        row(((DeepCleanFileFrag) openDetail(DeepCleanDetailAct.MediaCategory.FILE).fragments.get(3)).recyclerView, 0)
                .findViewById(R.id.deep_clean_img_select).performClick();
        row(((DeepCleanImageFrag) openDetail(DeepCleanDetailAct.MediaCategory.PHOTO).fragments.get(0)).recyclerView, 0)
                .findViewById(R.id.deep_clean_img_select).performClick();
        DeepCleanFileFrag files = (DeepCleanFileFrag) openDetail(DeepCleanDetailAct.MediaCategory.FILE).fragments.get(3);
        assertEquals("删除(1文件,10B)", files.deleteButton.getText().toString());
        DeepCleanImageFrag grid = (DeepCleanImageFrag) openDetail(DeepCleanDetailAct.MediaCategory.PHOTO).fragments.get(0);
        assertEquals("删除(1图片,10B)", grid.deleteButton.getText().toString());
    }

    /**
     * Linear search of fileList by exact path. It throws with the path when nothing matches, so a
     * missing scan result fails clearly instead of indexOf quietly returning -1.
     */
    private static com.adsdk.core.PhotoItem find(String path) {
        for (com.adsdk.core.PhotoItem item : GlobalData.fileList) {
            if (item.getPath().equals(path)) {
                return item;
            }
        }
        throw new AssertionError(path);
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyView() throws Exception {
        // Only a document exists, so the audio tab (index 2, also a DeepCleanFileFrag) has no
        // items and shows the EmptyView as its single row.
        file("Documents/d.pdf", 10);
        scan();
        DeepCleanFileFrag audio = (DeepCleanFileFrag) openDetail(DeepCleanDetailAct.MediaCategory.AUDIO).fragments.get(2);
        View only = row(audio.recyclerView, 0);
        assertTrue(only instanceof EmptyView);
        assertEquals("暂无音频可清理", ((TextView) only.findViewById(R.id.tv_empty_title)).getText().toString());
    }

    @Test
    public void anImageOpensThePreviewWhichPagesAndDeletesIt() throws Exception {
        File a = file("DCIM/a.jpg", 10);
        File b = file("DCIM/b.png", 10);
        scan();
        DeepCleanDetailAct act = openDetail(DeepCleanDetailAct.MediaCategory.PHOTO);
        DeepCleanImageFrag grid = (DeepCleanImageFrag) act.fragments.get(0);
        // Clicking position 1 opens the preview on the second of the two images, so the counter
        // reads 2/2; paging to item 0 changes it to 1/2.
        row(grid.recyclerView, 1).findViewById(R.id.deep_clean_image).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        ImagePreviewAct preview = Robolectric.buildActivity(ImagePreviewAct.class, intent).setup().get();
        assertEquals("2/2", preview.countText.getText().toString());
        preview.viewPager.setCurrentItem(0, false);
        idle();
        assertEquals("1/2", preview.countText.getText().toString());

        // The path is read before deleting, because the delete removes it from photoList.
        String shown = GlobalData.photoList.get(0).getPath();
        preview.onImageTap();
        confirm("删除");
        assertFalse(new File(shown).exists());
        // Which file sits at index 0 depends on the scan order, so the survivor is whichever of a
        // and b was not shown.
        assertTrue((shown.equals(a.getPath()) ? b : a).exists());
        assertEquals(1, GlobalData.photoList.size());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void ignoreListShowsIgnoredFilesAndRemovesOne() throws Exception {
        // The two items are put straight into the ignore store without scanning. Removing them
        // from the list must leave the files themselves on disk.
        File big1 = file("Download/big1.zip", 100);
        File big2 = file("Download/big2.zip", 200);
        BigFileManager.getInstance().getIgnoreStore().addAll(Arrays.asList(
                new BigFileItem(big1.getPath(), 100), new BigFileItem(big2.getPath(), 200)));
        BigFileIgnoreListActivity act = Robolectric.buildActivity(BigFileIgnoreListActivity.class).setup().get();
        assertEquals(2, act.adapter.getItemCount());
        assertEquals("big1.zip", ((TextView) row(act.recyclerView, 0).findViewById(R.id.bf_ignore_name)).getText().toString());

        // After the first removal the second item moves up to position 0, so the next click at
        // position 0 removes the remaining one.
        row(act.recyclerView, 0).findViewById(R.id.bf_ignore_remove).performClick();
        // The count is read through the ignore helper, while the items were added through the
        // ignore store; it drops from 2 to 1.
        assertEquals(1, BigFileManager.getInstance().getIgnoreHelper().getList().size());
        row(act.recyclerView, 0).findViewById(R.id.bf_ignore_remove).performClick();
        idle();
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
        assertTrue(big1.exists());
    }

    @Test
    public void shortVideoTabsListAndDeleteTheSelectedVideos() throws Exception {
        // One video sits under Download and one under DCIM. After launch the screen shows two tabs
        // and starts on index 1; deleting from that tab removes only the DCIM file, with no
        // confirmation dialog.
        File saved = file("Download/douyin/s.mp4", 10);
        File shot = file("DCIM/douyin/t.mp4", 10);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CleanShortVideoAct.launch(host, 11011, 105);
        CleanShortVideoAct act = Robolectric.buildActivity(CleanShortVideoAct.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(2, act.tabLayout.getTabCount());
        assertEquals("拍摄的视频", act.tabLayout.getTabAt(1).getText());
        assertEquals(1, act.viewPager.getCurrentItem());
        WeChatImageFragment shotTab = (WeChatImageFragment) act.fragments.get(1);
        RecyclerView rv = shotTab.getView().findViewById(R.id.deep_clean_image_rv);
        row(rv, 0).findViewById(R.id.deep_clean_img_select).performClick();
        // Captures the drawable the button's background currently shows. Comparing it by identity
        // after the delete checks that the look changed, without depending on any particular
        // drawable.
        Object enabledLook = shotTab.deleteButton.getBackground().getCurrent();
        shotTab.deleteButton.performClick();
        assertFalse(shot.exists());
        assertNotSame(enabledLook, shotTab.deleteButton.getBackground().getCurrent());
        assertTrue(saved.exists());
        // The first tab still lists its one video, because the delete touched only the second tab.
        assertEquals(1, ((WeChatImageFragment) act.fragments.get(0)).items.size());
    }
}
