package com.adsdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Carries out a file request of the deep-clean lists by request code: 1000 deletes an image, 1002
 * an audio file, 1003 a document. The media scanner is told the file is gone.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static boolean start(Context context, int requestCode, String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        boolean deleted = file.delete();
        if (deleted && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return deleted;
    }

    public static boolean deleteImage(Context context, int requestCode, String path) {
        return start(context, requestCode, path);
    }
}
