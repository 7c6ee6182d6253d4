package com.adsdk.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.common.StorageInfo;

import java.io.File;
import java.util.Locale;

/** Byte sizes as short text: "0B", "512B", "1.5KB", "2.00MB", "1.20GB". */
public final class SizeFormatter {

    private SizeFormatter() {
    }

    public static String format(long size) {
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    public static String formatSize(long size) {
        return format(size);
    }

    /** The shared external storage, or null when it is not mounted. */
    public static StorageInfo getExternalStorageInfo() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return info(Environment.getExternalStorageDirectory());
    }

    /** The internal data partition. */
    public static StorageInfo getInternalStorageInfo(Context context) {
        return info(Environment.getDataDirectory());
    }

    private static StorageInfo info(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        return new StorageInfo(stat.getTotalBytes(), stat.getAvailableBytes());
    }
}
