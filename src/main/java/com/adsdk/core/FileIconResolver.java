package com.adsdk.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the clean pages, and the copy of a bundled data file into the app's databases. */
public final class FileIconResolver {

    private static Context context;
    private static String dataFile;

    private FileIconResolver() {
    }

    /** Copies the asset {@code name} to the app's database folder, once. */
    public static void prepare(Context ctx, String name) {
        context = ctx.getApplicationContext();
        dataFile = name;
        prepare();
    }

    /** Makes sure the data file given to prepare(ctx, name) is in place. */
    public static synchronized void prepare() {
        if (context == null || dataFile == null) {
            return;
        }
        File target = context.getDatabasePath(dataFile);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dataFile); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w("FileIconResolver", "no data file " + dataFile, e);
            target.delete();
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The icon of a file in the clean lists. */
    public static int getIcon(String path) {
        return com.gd.fdq.R.drawable.ic_clean_file;
    }

    public static int resolve(String path) {
        return getIcon(path);
    }

    public static int resolveIcon(String path) {
        return getIcon(path);
    }

    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
