package com.adsdk.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.gd.fdq.modules.main.wechatclean.fragment.WeChatImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans folders on the shared storage for clean pages and deletes what they clean. Work runs on a
 * background thread; the listener hears each category and each clean on the main thread.
 * Short-video categories: 100 Douyin cache, 101 Kuaishou cache, 105 videos Douyin shot,
 * 106 videos Kuaishou shot, 102 both apps' shot videos, 103 both apps' saved videos.
 */
public class CleanScanner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static final String DOUYIN = "Android/data/com.ss.android.ugc.aweme";
    static final String KUAISHOU = "Android/data/com.smile.gifmaker";

    public final Context context;

    public CleanScanner(Context context) {
        this.context = context;
    }

    public void scanDouyin(CleanActionListener listener) {
        run(listener, new int[]{100, 105, 103});
    }

    public void scanKuaishou(CleanActionListener listener) {
        run(listener, new int[]{101, 106, 103});
    }

    public void scanAll(CleanActionListener listener) {
        run(listener, new int[]{100, 101, 102, 103});
    }

    /** Both apps' categories in one pass (the home screen's scan): saved videos are counted once. */
    public void scanEachApp(CleanActionListener listener) {
        run(listener, new int[]{100, 105, 101, 106, 103});
    }

    public void clean(List<CleanItem> items) {
        clean(items, context instanceof CleanActionListener ? (CleanActionListener) context : null);
    }

    private void run(CleanActionListener listener, int[] types) {
        EXECUTOR.execute(() -> {
            for (int type : types) {
                List<CleanFile> files = new ArrayList<>();
                switch (type) {
                    case 100: collect(storage(DOUYIN + "/cache"), null, files); break;
                    case 101: collect(storage(KUAISHOU + "/cache"), null, files); break;
                    // The video folders are the ones the manual-clean lists (WeChatImageFragment) show.
                    case 105: collect(storage(WeChatImageFragment.DOUYIN_SHOT[0]), ".mp4", files); break;
                    case 106: collect(storage(WeChatImageFragment.KUAISHOU_SHOT[0]), ".mp4", files); break;
                    case 102:
                        collect(storage(WeChatImageFragment.DOUYIN_SHOT[0]), ".mp4", files);
                        collect(storage(WeChatImageFragment.KUAISHOU_SHOT[0]), ".mp4", files);
                        break;
                    default:
                        collect(storage(WeChatImageFragment.DOUYIN_SAVED[0]), ".mp4", files);
                        collect(storage(WeChatImageFragment.KUAISHOU_SAVED[0]), ".mp4", files);
                        break;
                }
                post(listener, type, files);
            }
        });
    }

    /** The folder at this path under the shared storage. */
    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Adds every file under dir (ending in suffix, when one is given) to out, newest first. */
    public static void collect(File dir, String suffix, List<CleanFile> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, suffix, out);
            } else if (suffix == null || f.getName().toLowerCase(Locale.ROOT).endsWith(suffix)) {
                out.add(new CleanFile(f.getAbsolutePath(), f.length(), f.lastModified()));
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.getTime(), a.getTime()));
    }

    public static long sizeOf(List<CleanFile> files) {
        long total = 0;
        for (CleanFile f : files) {
            total += f.getSize();
        }
        return total;
    }

    /** Hands one category's files and total size to the listener on the main thread. */
    public static void post(CleanActionListener listener, int type, List<CleanFile> files) {
        long total = sizeOf(files);
        MAIN.post(() -> listener.onScanResult(type, total, files));
    }

    /** Runs work on the scan thread. */
    public static void execute(Runnable work) {
        EXECUTOR.execute(work);
    }

    /** Deletes every item's file, then tells the listener (when there is one) on the main thread. */
    public static void clean(List<CleanItem> items, CleanActionListener listener) {
        List<CleanItem> copy = new ArrayList<>(items);
        EXECUTOR.execute(() -> {
            for (CleanItem item : copy) {
                FileIconResolver.deleteFile(item.getPath());
            }
            if (listener != null) {
                MAIN.post(() -> listener.onCleanDone(copy));
            }
        });
    }
}
