/*
 * Launches the app's start screen under Robolectric and dumps it. It resolves the activity to
 * start, builds it and lets the splash time pass. It follows each finishing activity to the one
 * that activity started, until one stays open. Then it prints each visible text on that screen and
 * writes the decor view to a PNG.
 */
package com.gd.fdq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mobi.android.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: MyApp is created from the manifest, then the activity named by
 * -Dactivity=... (or the manifest's launcher) starts; the texts on its screen are printed and the
 * screen is written to target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // When the property is unset, no activity was named, so the launcher is looked up instead.
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (name.isEmpty()) {
            // Only the app's own package is searched, and the first launcher entry found is used.
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (launchers.isEmpty()) {
                System.out.println("MyApp started; the manifest names no launcher activity yet: name one with -Dactivity=CLASS");
                return;
            }
            name = launchers.get(0).activityInfo.name;
        }
        // Endless animations (the home screen's rotating ring) would keep an unpaused frame clock
        // running for ever: frames are driven by advancing the clock instead.
        ShadowChoreographer.setPaused(true);
        Activity activity = null;
        // The loop runs at least once, since the first intent is set; it stops when an activity
        // stays open or finishes without starting another, so activity is never null after it.
        for (Intent next = intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(), name); next != null; ) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS + 500)); // the splash ad shows, then is dismissed
            next = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null; // follow the screen a launcher opens
        }
        Class<?> type = activity.getClass();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + type.getName() + ":");
        printTexts(root);
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File png = new File("target/screen-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints each non-empty text; an invisible or gone view is
     * skipped along with all its children. Buttons and edit fields are TextViews, so their texts
     * print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
