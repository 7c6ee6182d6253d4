/*
 * Runs junk scans and deletes their results through static state shared by every caller: one
 * single-thread executor, the current scanner, the groups of the last scan and an optional
 * progress listener. startScan stops any earlier scanner, clears the last result and queues a scan
 * whose callback wrapper records each reported group before passing it on. cleanJunk runs on the
 * same executor, walking those recorded groups. onBind returns null, so the service cannot be
 * bound.
 */
package com.gd.fdq.junkclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.adsdk.core.JunkItem;
import com.adsdk.core.JunkScanCallback;
import com.adsdk.core.ProgressCallback;
import com.common.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background service of the junk scan; MyApp starts it in the main process. The scan walks the
 * external storage on a worker thread; cleanJunk deletes the entries of the last scan that are
 * still selected.
 */
public class LeritasService extends Service {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scans and cleans share this one thread, so they run one after another in submission order,
     * never at the same time.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static StorageJunkScanner scanner;
    /**
     * Holds the scanner's own group lists in report order, so cleanJunk removing from them changes
     * the lists the scan callback handed out.
     */
    private static final List<List<JunkItem>> lastResult = new CopyOnWriteArrayList<>();
    private static ProgressCallback progressCallback;

    public static void start(Context context) {
        context.startService(new Intent(context, LeritasService.class));
    }

    public static void init() {
        Log.d("LeritasService", "init");
    }

    /**
     * Scans on the worker thread, started on the next turn of the main loop so the caller has
     * marked itself scanning first; the callback hears each group, then onAllScanFinished.
     */
    public static synchronized void startScan(SparseBooleanArray visibility, final JunkScanCallback callback) {
        // Makes an earlier scanner return at its next check of its stop flag instead of reporting
        // more groups.
        stopScan();
        lastResult.clear();
        final StorageJunkScanner current = new StorageJunkScanner(Environment.getExternalStorageDirectory());
        scanner = current;
        // A copy, so later changes to the caller's array do not alter which groups this scan
        // reports.
        final SparseBooleanArray groups = visibility.clone();
        mainHandler.post(() -> worker.execute(new Runnable() {
            @Override
            public void run() {
                current.scan(groups, new JunkScanCallback() {
                    @Override
                    public void onProgress(String path) {
                        callback.onProgress(path);
                    }

                    @Override
                    public void onGroup0Scanned(int count, List<JunkItem> items) {
                        // Only reported groups enter lastResult; a group hidden by visibility is
                        // never stored, so cleanJunk cannot delete its files.
                        lastResult.add(items);
                        callback.onGroup0Scanned(count, items);
                    }

                    @Override
                    public void onGroup1Scanned(int count, List<JunkItem> items) {
                        lastResult.add(items);
                        callback.onGroup1Scanned(count, items);
                    }

                    @Override
                    public void onGroup2Scanned(int count, List<JunkItem> items) {
                        lastResult.add(items);
                        callback.onGroup2Scanned(count, items);
                    }

                    @Override
                    public void onMediaGroupScanned(int count, List<JunkItem> items) {
                        lastResult.add(items);
                        callback.onMediaGroupScanned(count, items);
                    }

                    @Override
                    public void onGroup4Scanned(int count, List<JunkItem> items) {
                        lastResult.add(items);
                        callback.onGroup4Scanned(count, items);
                    }

                    @Override
                    public void onAllScanFinished() {
                        callback.onAllScanFinished();
                    }
                });
            }
        }));
    }

    /**
     * Synchronized with startScan so the scanner field is not swapped while being stopped;
     * afterwards it stays null until the next startScan.
     */
    public static synchronized void stopScan() {
        if (scanner != null) {
            scanner.stop();
            scanner = null;
        }
    }

    /** Told the path of each entry as cleanJunk deletes it. */
    public static void registerCallback(ProgressCallback callback) {
        // A new call replaces the previous listener, and cleanJunk clears it when done, so it must
        // be registered again before each clean.
        progressCallback = callback;
    }

    /** Deletes the selected entries of the last scan on the worker thread, reporting each path. */
    public static void cleanJunk(final StringCallback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                for (List<JunkItem> group : lastResult) {
                    // Iterates a copy because the loop removes items from the group it walks.
                    for (JunkItem item : new ArrayList<>(group)) {
                        if (!item.isSelected()) continue;
                        // Read once into a local so a clear between the null check and the call
                        // cannot turn it into a null call.
                        ProgressCallback progress = progressCallback;
                        if (progress != null) progress.onProgress(item.getPath());
                        item.clean();
                        // Removed from the stored group, so a second clean does not delete it
                        // again.
                        group.remove(item);
                        callback.onResult(item.getPath());
                    }
                }
                progressCallback = null;
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
