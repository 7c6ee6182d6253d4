package com.adsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

/**
 * Memory and storage figures as the device reports them: RAM from ActivityManager's MemoryInfo,
 * storage from StatFs of a path, all in bytes.
 */
public final class MemoryUtil {

    private MemoryUtil() {
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /** RAM available now. */
    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long getmem_AVAILABLE(Context context) {
        return getAvailableMemory(context);
    }

    /** Total RAM. */
    public static double getTotalMemory() {
        return memoryInfo(AppContext.getContext()).totalMem;
    }

    /** Size of the storage volume holding path; 0 when it cannot be read. */
    public static long getTotalBytes(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** Free space of the storage volume holding path; 0 when it cannot be read. */
    public static long getAvailableBytes(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static long getFileSize(String path) {
        return getTotalBytes(path);
    }

    /** Space in use on the storage volume holding path. */
    public static long getDirSize(String path) {
        return getTotalBytes(path) - getAvailableBytes(path);
    }
}
