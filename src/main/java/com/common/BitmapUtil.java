package com.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.adsdk.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos of the magnifier: rotated/mirrored copies and JPEG files in the album folder. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The folder the magnifier saves its photos in (LookPhotoActivity shows it). */
    public static File albumDir() {
        File dir = new File(AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "magnify");
        dir.mkdirs();
        return dir;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean mirror, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) matrix.postScale(-1, 1);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && result != bitmap) bitmap.recycle();
        return result;
    }

    public static File saveBitmap(Bitmap bitmap) {
        File file = new File(albumDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports a failed write (e.g. storage full) by returning false, not by throwing.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed: " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }
}
