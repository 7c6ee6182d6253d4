package com.adsdk.core;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

/**
 * Offers the system wallpaper picker once, until the user has set the wallpaper; the result is
 * kept in the app's "wallpaper" record.
 */
public class WallpaperHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean requestWallpaper(Activity activity, int requestCode) {
            if (activity.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).getBoolean("set", false)) {
                return false;
            }
            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivityForResult(intent, requestCode);
            return true;
        }

        public void saveResult(Context context, boolean set) {
            context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).edit().putBoolean("set", set).apply();
        }
    }
}
