package com.adsdk.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.common.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Byte sizes as text and the storage paths the junk pages measure. */
public class SizeFormatter {

    /** 1536 gives "1.50KB"; below 1 KB the bytes are shown as "512B". */
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static String format(long size) {
        return formatSize(size);
    }

    /** The storage roots: the external storage. */
    public static List<String> getStoragePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return paths;
    }

    /** The folders holding the apps' caches on the external storage. */
    public static List<String> getCachePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(new File(Environment.getExternalStorageDirectory(), "Android/data").getAbsolutePath());
        return paths;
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
