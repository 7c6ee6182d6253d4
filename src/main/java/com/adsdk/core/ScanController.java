/*
 * A lazily created singleton owns the main-thread Handler and the one Scanner. The page sets the
 * listener and the active flag, then calls Scanner.start or loadLastResult. Each callback is
 * posted to the main looper and checked against active and listener only when it runs, so posts
 * still queued after the page closes are dropped. The volatile flags let the pool thread see pause
 * and page changes made on the UI thread.
 */
package com.adsdk.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the big-file scan: walks external storage on the pool for files of at least
 * ScanConfig.minFileSize bytes that are not on the ignore list, and reports each one, the folder
 * it is in, and the end to the listener on the main thread. The results are kept in
 * BigFileManager's result cache; loadLastResult reports those again without a walk.
 */
public final class ScanController {

    public interface ScanListener {
        void setStatusText(String text);

        void onFileScanned(BigFileItem item);

        void onScanFinished();
    }

    private static ScanController instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Scanner scanner = new Scanner();
    private volatile ScanListener listener;
    private volatile boolean active;
    private volatile boolean userPaused;

    private ScanController() {
    }

    /**
     * synchronized makes concurrent first calls share one instance.
     */
    public static synchronized ScanController getInstance() {
        if (instance == null) {
            instance = new ScanController();
        }
        return instance;
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    /** Whether the page is open; reports reach the listener only while it is. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** A paused scan stops walking. */
    public void setUserPaused(boolean paused) {
        this.userPaused = paused;
    }

    public Scanner getScanner() {
        return scanner;
    }

    public void loadLastResult() {
        for (BigFileItem item : BigFileManager.getInstance().getResultCache().getList()) {
            report(item);
        }
        // The main looper runs posts in order, so onScanFinished arrives after the last replayed
        // onFileScanned.
        finish();
    }

    private void report(final BigFileItem item) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (active && listener != null) {
                    listener.onFileScanned(item);
                }
            }
        });
    }

    private void finish() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (active && listener != null) {
                    listener.onScanFinished();
                }
            }
        });
    }

    public final class Scanner {

        public void start() {
            // The ignore paths are gathered on the calling thread before the walk, which gives a
            // constant-time check for each file.
            final Set<String> ignored = new HashSet<>();
            for (BigFileItem item : BigFileManager.getInstance().getIgnoreStore().getList()) {
                ignored.add(item.getPath());
            }
            // Clearing the cache first keeps the previous scan's files out, so loadLastResult
            // later replays only this scan.
            BigFileManager.getInstance().getResultCache().clear();
            TaskChain.execute(new Runnable() {
                @Override
                public void run() {
                    walk(Environment.getExternalStorageDirectory(), ignored);
                    // This runs even when a pause cut the walk short, because walk simply returns.
                    PreferenceHelper.putLong("last_scan_time", System.currentTimeMillis());
                    finish();
                }
            });
        }

        private void walk(File dir, Set<String> ignored) {
            // listFiles gives null for an unreadable directory; it is treated as empty and no
            // status text is posted.
            File[] children = dir == null ? null : dir.listFiles();
            if (children == null) {
                return;
            }
            final String path = dir.getAbsolutePath();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (active && listener != null) {
                        listener.setStatusText(path);
                    }
                }
            });
            for (File child : children) {
                // This returns only from the current level, but each parent loop checks the flag
                // again before its next child, so the whole recursion unwinds.
                if (userPaused) {
                    return;
                }
                if (child.isDirectory()) {
                    walk(child, ignored);
                } else if (child.length() >= ScanConfig.minFileSize && !ignored.contains(child.getAbsolutePath())) {
                    BigFileItem item = new BigFileItem(child.getAbsolutePath(), child.length());
                    BigFileManager.getInstance().getResultCache().add(item);
                    report(item);
                }
            }
        }
    }
}
