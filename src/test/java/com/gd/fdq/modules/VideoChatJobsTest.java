/*
 * Robolectric tests that drive the video compression screen and the WeChat and QQ clean screens
 * through real clicks, then check files on disk, stored records, displayed sizes and the
 * activities started. Fake files are written under external storage with exact byte counts, so
 * each expected size label is a plain sum of those counts. A fake MediaStore provider and a codec
 * shadow that yields tiny frames let compression run without media hardware. Shared helpers step
 * the main looper until background work settles, open the next started activity, and lay out lists
 * so their rows can be clicked. The clean test reuses one flow for both apps: open a category,
 * delete a file in its tab, run the one-tap cache clean, then check the result intent.
 */
package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.CompressRecord;
import com.core.DbHelper;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.fragment.WeChatFileFragment;
import com.gd.fdq.modules.main.wechatclean.fragment.WeChatImageFragment;
import com.gd.fdq.modules.main.wechatclean.qq.CleanQQActivity;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.CleanChatActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.videocompress.VideoCompressAct;
import com.gd.fdq.modules.videocompress.VideoCompressFrag;
import com.gd.fdq.modules.videocompress.VideoPressAboutAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoChatJobsTest {

    /**
     * Runs before each test, so static state left by an earlier test cannot change how these
     * screens start.
     */
    @Before
    public void resetClickGuards() throws Exception {
        // Other tests leave the home alive; without it the WeChat / QQ pages scan for themselves.
        com.gd.fdq.modules.main.MainActivity.activityAlive = false;
        ClickGuards.reset();
    }

    /**
     * Writes a file of exactly size zero bytes under external storage, creating missing parent
     * folders and overwriting any earlier file at that path.
     */
    static File file(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 300 rounds, about 3 s of real sleep and 30 s of looper time. The real
        // sleep lets worker threads run; the idle runs whatever they posted back to the main
        // thread.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition still does not hold once the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different launches.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the expected activity from the captured intent, so it receives the same extras
        // the page sent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static View row(Fragment fragment, int listId, int position) {
        RecyclerView list = fragment.getView().findViewById(listId);
        // Without a measure and layout pass the RecyclerView has bound no view holders, and the
        // lookup below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The device's video list, as MediaStore gives it. */
    public static class Videos extends ContentProvider {
        /**
         * Static and shared by every test; a test must fill both rows before the provider is
         * queried.
         */
        static final Object[][] ROWS = new Object[2][];

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            // Selection, arguments and sort order are ignored. Each row must hold one value per
            // projected column, or MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Robolectric's codec has no YUV images: hand out small 2x2 frames. */
    @Implements(MediaCodec.class)
    public static class ImageCodec extends ShadowMediaCodec {
        @Implementation
        protected Image getImage(boolean input, int index) {
            // Index and the input flag are ignored: each call returns a new 2x2 image whose planes
            // keep their buffers across calls.
            return new Image() {
                // The first plane holds 2x2 pixels in 4 bytes and the other two hold one pixel
                // each, matching the 4:2:0 layout.
                final Plane[] planes = {plane(2), plane(1), plane(1)};
                @Override public int getFormat() { return 35; }
                @Override public int getWidth() { return 2; }
                @Override public int getHeight() { return 2; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Plane[] getPlanes() { return planes; }
                @Override public void close() { }
            };
        }

        static Image.Plane plane(final int stride) {
            // Square, tightly packed plane: a stride of 2 gives a 4-byte buffer with rows of 2
            // bytes and pixel stride 1.
            final ByteBuffer buffer = ByteBuffer.allocate(stride * stride);
            return new Image.Plane() {
                @Override public int getRowStride() { return stride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }
    }

    @Test
    @Config(shadows = ImageCodec.class)
    public void videoCompressListsCompressesRecordsAndShowsResultSortAndAbout() throws Exception {
        File clip = file("DCIM/Camera/clip.mp4", 1000);
        File big = file("DCIM/Camera/big.mp4", 3000);
        // Each row is a path and a size, matching the byte counts written to disk.
        Videos.ROWS[0] = new Object[]{clip.getPath(), 1000L};
        Videos.ROWS[1] = new Object[]{big.getPath(), 3000L};
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Videos());
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 2, 2);
        // The duration is in microseconds, so the clip lasts one second.
        format.setLong(MediaFormat.KEY_DURATION, 1000000L);
        // Only the clip gets an extractor track, so only the clip can be compressed.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, new byte[64]);
        // Input and output buffers are 64 bytes, and each output is a byte copy of its input. The
        // decoder and encoder share this config.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);

        VideoCompressAct act = Robolectric.buildActivity(VideoCompressAct.class, new Intent()).setup().get();
        // Lets the tab fragments finish loading the video list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = act.getSupportFragmentManager().getFragments();
        // The fragment manager's order decides which tab is which: the first holds compressible
        // videos, the second compressed ones.
        VideoCompressFrag canPress = (VideoCompressFrag) tabs.get(0);
        VideoCompressFrag compressed = (VideoCompressFrag) tabs.get(1);
        assertEquals(2, canPress.getVideos().size());
        assertTrue(compressed.getVideos().isEmpty());

        // Sorting from the menu: by size puts the big video first, by time the newest.
        shadowOf(act).clickMenuItem(R.id.menu_paixu_by_size);
        assertEquals(big.getPath(), canPress.getVideos().get(0).getPath());
        // Makes the clip 60 s newer than the big file, so sorting by time must reverse the size
        // order.
        assertTrue(clip.setLastModified(big.lastModified() + 60000));
        shadowOf(act).clickMenuItem(R.id.menu_paixu_by_time);
        assertEquals(clip.getPath(), canPress.getVideos().get(0).getPath());

        // Choose the clip, the strongest compression, and compress.
        row(canPress, R.id.video_list, 0).findViewById(R.id.video_check).performClick();
        canPress.getView().findViewById(R.id.compress_type_high).performClick();
        canPress.getView().findViewById(R.id.compress_button).performClick();
        TextView action = act.findViewById(R.id.action_button);
        // Waits until the action button leaves its in-progress label, then expects the finished
        // label.
        await(() -> !"停止压缩".equals(action.getText().toString()));
        assertEquals("完成", action.getText().toString());
        // The output sits beside the source with "_1_compress" before the extension, e.g.
        // DCIM/Camera/clip_1_compress.mp4.
        String dest = clip.getPath().replace(".mp4", "_1_compress.mp4");
        assertTrue(new File(dest).exists());
        CompressRecord record = DbHelper.queryAll(VideoCompressAct.database).get(0);
        assertEquals(dest, record.getDestPath());
        // Choosing the high option is stored as type 3 on the record.
        assertEquals(3, record.getType());

        // Done: the compressed tab lists the copy, the clip leaves the compressible tab, the result page opens.
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, compressed.getVideos().size());
        assertEquals(dest, compressed.getVideos().get(0).getPath());
        // Only the big video is left in the compressible tab.
        assertEquals(1, canPress.getVideos().size());
        NewResultActivity result = next(act, NewResultActivity.class);
        assertEquals("视频压缩成功", result.tvMainTip.getText().toString());
        assertEquals("已为您节省920B空间", result.tvSubTip.getText().toString());

        shadowOf(act).clickMenuItem(R.id.menu_item_about);
        assertEquals(VideoPressAboutAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    static <T extends Fragment> T tab(FragmentActivity page, Class<T> kind, int type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // A matching fragment must carry arguments with an int "type"; that value picks one
            // tab among several of the same class.
            if (kind.isInstance(f) && f.getArguments().getInt("type") == type) {
                return kind.cast(f);
            }
        }
        // Names the class and type sought, so a failed lookup says which tab was missing.
        throw new AssertionError(kind + " " + type);
    }

    /** Scan → category sizes → a category's file tab: delete the selected file → one-tap cache clean → result page. */
    private CleanChatActivity chatClean(Activity page, int categoryId, Class<? extends CleanChatActivity> detailClass, int tabType,
                           File tabFile, int cleanId, File cache, int resultType) throws Exception {
        page.findViewById(categoryId).performClick();
        CleanChatActivity detail = next(page, detailClass);
        shadowOf(Looper.getMainLooper()).idle();
        WeChatFileFragment tab = tab(detail, WeChatFileFragment.class, tabType);
        // The tab must list tabFile as its first row, since that row is selected and then deleted.
        row(tab, R.id.recycler_qq_audio, 0).findViewById(R.id.cb_select).performClick();
        tab.getView().findViewById(R.id.delete_btn).performClick();
        // Takes the first child of the dialog's content view and clicks that layout's second child
        // to confirm the delete.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        dialog.getChildAt(1).performClick();
        // Checked right after the click, so this delete must finish on the main thread.
        assertFalse(tabFile.exists());

        page.findViewById(cleanId).performClick();
        await(() -> !cache.exists());
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still finds it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(resultType, result.getIntExtra("type", 0));
        // Both apps' cache files are 7 bytes, so the result always reports 7B cleaned.
        assertEquals("7B", result.getStringExtra("typeData"));
        return detail;
    }

    @Test
    public void weChatAndQqScanShowSizesDeleteInTheirTabsAndCleanTheCache() throws Exception {
        NewMainFragment.svCleanBean = null;  // no short-video scan has run
        File wxCache = file("tencent/MicroMsg/acc/cache/c.tmp", 7);
        File wxDoc = file("tencent/MicroMsg/Download/doc.pdf", 11);
        File wxVoice = file("tencent/MicroMsg/acc/voice2/a.amr", 9);
        File pic = file("tencent/MicroMsg/acc/image2/p.jpg", 5);
        WeChatCleanActivity wx = Robolectric.buildActivity(WeChatCleanActivity.class, new Intent()).setup().get();
        // The total of 6 must be reached before the size labels below are final.
        await(() -> wx.scanTotalCount >= 6);
        // 7 cache + 11 document + 9 voice + 5 picture bytes make 32B.
        assertEquals("32B", wx.tvJunk.getText().toString());
        assertEquals("11B", ((TextView) wx.transitionItemSugar.findViewById(R.id.size_text)).getText().toString());
        assertEquals("文件", ((TextView) wx.transitionItemSugar.findViewById(R.id.title_text)).getText().toString());
        // The file tab is type 8, and the WeChat result type is 5.
        CleanChatActivity detail = chatClean(wx, R.id.transitionItemSugar, CleanChatActivity.class, 8, wxDoc, R.id.tvClean, wxCache, 5);
        assertEquals(0, NewMainFragment.wechatCleanBean.getCacheSize());
        WeChatImageFragment pics = tab(detail, WeChatImageFragment.class, 1);
        assertEquals(pic.getPath(), pics.items.get(0).getPath());
        // Drops to 0 because the shared flow deleted the document.
        assertEquals(0, NewMainFragment.wechatCleanBean.getFileSize());
        View selectAll = pics.getView().findViewById(R.id.fl_deep_clean_select_all);
        // The first tap selects the one picture (5B); the second clears the choice and the label
        // goes back to its bare form.
        selectAll.performClick();
        assertEquals("删除(1图片,5B)", pics.deleteButton.getText().toString());
        selectAll.performClick();
        assertEquals("删除", pics.deleteButton.getText().toString());
        row(pics, R.id.deep_clean_image_rv, 0).findViewById(R.id.deep_clean_img_select).performClick();
        assertEquals("删除(1图片,5B)", pics.deleteButton.getText().toString());
        // This tab deletes with no confirmation dialog, unlike the file tabs.
        pics.deleteButton.performClick();
        assertEquals(0, NewMainFragment.wechatCleanBean.getPicSize());
        // Gone from the page's list too, so neither its row nor a reopened tab lists it again.
        assertTrue(WeChatCleanActivity.picData.getFiles().isEmpty());
        // 全选 then delete in the voice tab: the home page's sizes drop by the files deleted.
        WeChatFileFragment voice = tab(detail, WeChatFileFragment.class, 2);
        voice.getView().findViewById(R.id.select_all_view).performClick();
        voice.getView().findViewById(R.id.delete_btn).performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The voice delete finishes off the main thread, so the test waits for it.
        await(() -> !wxVoice.exists());
        assertEquals(0, NewMainFragment.wechatCleanBean.getAudioSize());

        // The QQ files are only created now, after the WeChat part has finished.
        File qqCache = file("tencent/MobileQQ/diskcache/d", 7);
        File qqVoice = file("tencent/MobileQQ/acc/ptt/p.slk", 3);
        QQCleanActivity qq = Robolectric.buildActivity(QQCleanActivity.class, new Intent()).setup().get();
        await(() -> qq.callbackCount >= 6);
        assertEquals("3B", ((TextView) qq.audioItem.findViewById(R.id.size_text)).getText().toString());
        assertEquals("语音", ((TextView) qq.audioItem.findViewById(R.id.title_text)).getText().toString());
        // The QQ voice tab is type 2 and its result type is 6. Deleting the 3-byte voice file
        // clears the audio size checked below.
        chatClean(qq, R.id.ta_item_audio, CleanQQActivity.class, 2, qqVoice, R.id.tv_clean_btn, qqCache, 6);
        assertEquals(0, NewMainFragment.qqCleanBean.getCacheSize());
        assertEquals(0, NewMainFragment.qqCleanBean.getAudioSize());
    }
}
