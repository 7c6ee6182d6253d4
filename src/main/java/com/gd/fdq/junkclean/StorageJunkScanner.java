/*
 * Scans on the calling thread in two passes: first each folder under Android/data is sized by its
 * cache subfolder, then the whole root is walked and files are sorted by extension into temp, APK
 * and media lists. Each group is reported through JunkScanCallback with the fixed count 100, and
 * onAllScanFinished comes last. stop sets a volatile flag that lets another thread end the scan,
 * which then returns without reporting the remaining groups or onAllScanFinished.
 */
package com.gd.fdq.junkclean;

import android.util.SparseBooleanArray;

import com.adsdk.core.JunkItem;
import com.adsdk.core.JunkScanCallback;
import com.adsdk.core.JunkType;
import com.adsdk.core.SystemJunkItem;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Walks a storage root and sorts what it finds into the junk groups: app cache folders
 * (Android/data/&lt;package&gt;/cache), temporary and log files, APK files and media files.
 */
public class StorageJunkScanner {
    /**
     * The root is depth 0 and deeper directories are not listed, so at most 13 levels are read.
     */
    private static final int MAX_DEPTH = 12;

    private final File root;
    private volatile boolean stopped;
    private long lastProgress;

    public StorageJunkScanner(File root) {
        this.root = root;
    }

    public void stop() {
        stopped = true;
    }

    /** Runs on the calling thread; a group whose ordinal is false in visibility is not reported. */
    public void scan(SparseBooleanArray visibility, JunkScanCallback callback) {
        List<JunkItem> cache = new CopyOnWriteArrayList<>();
        List<JunkItem> temp = new CopyOnWriteArrayList<>();
        List<JunkItem> apk = new CopyOnWriteArrayList<>();
        List<JunkItem> media = new CopyOnWriteArrayList<>();

        File[] apps = new File(root, "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                File dir = new File(app, "cache");
                // Counts every file below the cache folder; a package folder without one gives 0
                // and is skipped.
                long size = sizeOf(dir);
                if (size > 0) {
                    callback.onProgress(dir.getAbsolutePath());
                    SystemJunkItem item = new SystemJunkItem(dir, app.getName(), size, true);
                    item.setSelected(true);
                    cache.add(item);
                }
            }
        }
        // Checked only after the whole cache loop, so a stop during it still finishes that loop
        // first.
        if (stopped) return;
        callback.onGroup0Scanned(100, cache);

        walk(root, 0, callback, temp, apk, media);
        if (stopped) return;
        callback.onGroup1Scanned(100, temp);
        // The temp and media groups are reported whatever visibility says; only the APK and memory
        // groups consult it.
        if (visibility.get(JunkType.OBSOLUTEAPK.ordinal())) {
            callback.onGroup2Scanned(100, apk);
        }
        callback.onMediaGroupScanned(100, media);
        if (visibility.get(JunkType.MEMORYJUNK.ordinal())) {
            // This group is always empty, since the scan does not look for memory junk.
            callback.onGroup4Scanned(100, new CopyOnWriteArrayList<JunkItem>());
        }
        callback.onAllScanFinished();
    }

    private void walk(File dir, int depth, JunkScanCallback callback,
                      List<JunkItem> temp, List<JunkItem> apk, List<JunkItem> media) {
        if (stopped || depth > MAX_DEPTH) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        // At most one path every 50 ms, so the page is not flooded with updates.
        long now = System.currentTimeMillis();
        if (now - lastProgress >= 50) {
            lastProgress = now;
            callback.onProgress(dir.getAbsolutePath());
        }
        for (File f : files) {
            // Subdirectories go one level deeper, except those inside a directory named Android
            // directly under the root; loose files there are still sorted.
            if (f.isDirectory()) {
                // App folders are counted by their cache above.
                if (depth == 1 && "Android".equals(dir.getName())) continue;
                walk(f, depth + 1, callback, temp, apk, media);
                continue;
            }
            // Lower-cased with Locale.ROOT so "Setup.APK" matches ".apk" whatever the device
            // locale; only the final extension counts, so "a.apk.tmp" goes to temp.
            String name = f.getName().toLowerCase(Locale.ROOT);
            long size = f.length();
            if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
                SystemJunkItem item = new SystemJunkItem(f, f.getName(), size, false);
                item.setSelected(true);
                temp.add(item);
            } else if (name.endsWith(".apk")) {
                SystemJunkItem item = new SystemJunkItem(f, f.getName(), size, false);
                item.setSelected(true);
                apk.add(item);
            } else if (isMedia(name)) {
                // The user's own media: listed, not ticked.
                media.add(new SystemJunkItem(f, f.getName(), size, false));
            }
        }
    }

    private static boolean isMedia(String name) {
        return name.endsWith(".mp3") || name.endsWith(".amr") || name.endsWith(".aac")
                || name.endsWith(".wav") || name.endsWith(".mp4") || name.endsWith(".3gp")
                || name.endsWith(".avi") || name.endsWith(".mkv");
    }

    public static long sizeOf(File f) {
        // A directory sums its children recursively with no depth limit; one that cannot be
        // listed, or does not exist, adds 0.
        if (f.isFile()) return f.length();
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
