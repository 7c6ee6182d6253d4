/*
 * Checks the picture magnifier, the magnifier guide and the news screen in Robolectric. The
 * magnifier test writes a blank 320x470 PNG to the temp directory and passes its path in the
 * SCREENSHOT_URI extra. It then waits for the activity to add its magnifier view, drags the
 * magnifier and changes the zoom. Pausing the activity must delete the file and finish the screen.
 * The other two tests build their screen and check a single outcome each.
 */
package com.gd.fdq.modules.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gd.fdq.ClickGuards;
import com.gd.fdq.modules.recreation.news.NewsActivity;
import com.zyt.mediation.ks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MagnifierPagesTest {

    /**
     * Builds a single-pointer event with the current uptime as both down time and event time, and
     * no meta state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void magnifierFollowsTheFingerZoomsAndTheShotIsDeletedOnLeaving() throws Exception {
        File shot = new File(System.getProperty("java.io.tmpdir"), "magnify_shot.png");
        FileOutputStream out = new FileOutputStream(shot);
        Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ActivityController<PictureMagnifyActivity> controller = Robolectric.buildActivity(PictureMagnifyActivity.class,
                new Intent().putExtra("SCREENSHOT_URI", shot.getAbsolutePath())).setup();
        PictureMagnifyActivity activity = controller.get();
        // The picture has not loaded yet, so there is no magnifier: zooming then does nothing.
        ClickGuards.reset();
        activity.findViewById(R.id.rl_zoom_in).performClick();
        activity.seekBar.setProgress(5f);
        // Polls up to 100 times, 50 ms apart, idling the main looper so the loaded picture can be
        // delivered and the magnifier added.
        for (int i = 0; i < 100 && activity.magnifier == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.magnifier);
        assertTrue(activity.magnifier.getParent() == activity.ll_magnify_picture);

        float x = activity.magnifier.getX();
        activity.magnifier.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        activity.magnifier.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 130));
        // A drag from (100,100) to (150,130) moves the magnifier by the finger's x change, 150 −
        // 100 = 50.
        assertEquals(x + 50, activity.magnifier.getX(), 0.01);
        // While the finger is down the zoom controls are hidden; lifting the finger shows them
        // again.
        assertEquals(View.INVISIBLE, activity.ll_zoom_set.getVisibility());
        activity.magnifier.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 130));
        assertEquals(View.VISIBLE, activity.ll_zoom_set.getVisibility());

        activity.seekBar.setProgress(7f);
        // The seek bar value becomes the magnifier scale as is, and one zoom-in click adds 1,
        // taking 7 to 8.
        assertEquals(7f, activity.magnifier.getScale(), 0.01);
        // ButterKnife's click debounce is static: a click of an earlier test may have left it shut.
        ClickGuards.reset();
        activity.findViewById(R.id.rl_zoom_in).performClick();
        assertEquals(8f, activity.magnifier.getScale(), 0.01);

        // Pausing alone deletes the shot file and finishes the page.
        controller.pause();
        assertFalse(shot.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideClosesOnOk() {
        ScreenMagnifyGuideActivity guide = Robolectric.buildActivity(ScreenMagnifyGuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_ok).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void newsOpensWithItsToolbar() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertNotNull(news.fragmentNews);
        assertTrue(news.getSupportActionBar() != null);
        assertEquals("", String.valueOf(news.toolbar.getTitle()));
    }
}
