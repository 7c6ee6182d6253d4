package com.gd.fdq.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.adsdk.core.FastClickUtil;
import com.gd.fdq.modules.main.wechatclean.fragment.WeChatImageFragment;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.modules.shortvideo.CleanShortVideoAct;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoAppManagerJobsTest {

    @Before
    public void resetClickGuards() throws Exception {
        FastClickUtil.lastClickTime = 0;
        FastClickUtil.lastRepeatTime = 0;
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the scan / clean thread work and its results reach the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static File file(String path, int kb) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[kb * 1024]);
        return f;
    }

    /** Opens the short-video page as the home entry does and waits for its scan. */
    static ShortVideoCleanAct scan(int type, String title, String shown) throws Exception {
        Intent start = new Intent().putExtra("sv_clean_type", type);
        ShortVideoCleanAct page = Robolectric.buildActivity(ShortVideoCleanAct.class,
                start.setClassName("com.gd.fdq", ShortVideoCleanAct.class.getName())).setup().get();
        assertEquals(title, page.titleText.getText().toString());
        waitFor(() -> page.cleanButton.isEnabled());
        assertEquals(shown, page.cacheItemView.tvSize.getText().toString());
        return page;
    }

    /** One-tap clean, its animation, and the result page it opens. */
    static Intent clean(ShortVideoCleanAct page) throws Exception {
        page.cleanButton.performClick();
        waitFor(() -> page.scrollView.getVisibility() == View.GONE);
        idle(3000);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void shortVideoPagesScanCleanTheirAppsCacheAndOpenTheResultAndManualClean() throws Exception {
        File douyinCache = file("Android/data/com.ss.android.ugc.aweme/cache/a.tmp", 300);
        File kuaishouCache = file("Android/data/com.smile.gifmaker/cache/b.tmp", 200);
        File saved = file("Download/douyin/s.mp4", 10);
        file("DCIM/douyin/t.mp4", 10);

        ShortVideoCleanAct douyinPage = scan(11011, "抖音专清", "300KB");
        // The saved-video card's manual clean lists the same videos the page counted.
        assertEquals(View.VISIBLE, douyinPage.savedVideoView.getVisibility());
        douyinPage.savedVideoView.performClick();
        Intent manual = shadowOf(douyinPage).getNextStartedActivity();
        assertEquals(103, manual.getIntExtra("fileType", 0));
        assertEquals(11011, manual.getIntExtra("cleanfrom", 0));
        CleanShortVideoAct list = Robolectric.buildActivity(CleanShortVideoAct.class, manual).setup().get();
        idle(100);
        assertEquals(saved.getAbsolutePath(), ((WeChatImageFragment) list.fragments.get(0)).items.get(0).getPath());
        douyinPage.takenVideoView.performClick();
        assertEquals(105, shadowOf(douyinPage).getNextStartedActivity().getIntExtra("fileType", 0));
        Intent douyin = clean(douyinPage);
        assertFalse(douyinCache.exists());
        assertTrue(kuaishouCache.exists());
        assertEquals(9, douyin.getIntExtra("type", 0));
        assertEquals("300KB", douyin.getStringExtra("typeData"));
        NewResultActivity result = Robolectric.buildActivity(NewResultActivity.class, douyin).setup().get();
        assertEquals("300KB", result.tvMainTip.getText().toString());

        Intent kuaishou = clean(scan(11012, "快手专清", "200KB"));
        assertFalse(kuaishouCache.exists());
        assertEquals(11, kuaishou.getIntExtra("type", 0));

        File again = file("Android/data/com.smile.gifmaker/cache/c.tmp", 100);
        file("Android/data/com.ss.android.ugc.aweme/cache/d.tmp", 100);
        Intent all = clean(scan(0, "短视频专清", "200KB"));
        assertFalse(again.exists());
        assertEquals("短视频专清", all.getStringExtra("title"));
        assertTrue(saved.exists());
    }
}
