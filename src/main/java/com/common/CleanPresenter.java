package com.common;

import android.content.Context;

import com.adsdk.core.CleanActionListener;
import com.adsdk.core.CleanFile;
import com.adsdk.core.CleanItem;
import com.adsdk.core.CleanScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WeChat clean: scans WeChat's folders on the shared storage (tencent/MicroMsg and
 * Android/data/com.tencent.mm) and reports six categories, each once: 32 cache, 1 pictures,
 * 4 video, 16 emoji, 2 voice, 8 received files. A file belongs to the category of the nearest
 * folder above it whose name the table knows; others are left out. clean deletes the items.
 */
public class CleanPresenter {
    public static final String[] ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm"};
    public static final int[] TYPES = {32, 1, 4, 16, 2, 8};
    private static final String[][] FOLDERS = {
            {"cache", "sns", "wxacache", "xlog", "crash", "checkresupdate", "wxanewfiles"},
            {"image2", "image", "wechat"},
            {"video"},
            {"emoji"},
            {"voice2", "voice"},
            {"download", "weixin", "file"},
    };

    public final CleanActionListener listener;

    public CleanPresenter(CleanActionListener listener) {
        this.listener = listener;
    }

    public void scan(Context context) {
        scanFolders(ROOTS, TYPES, FOLDERS, listener);
    }

    public void clean(List<CleanItem> items) {
        CleanScanner.clean(items, listener);
    }

    /** Walks the roots once and reports each type (in order) with the files filed under it. */
    public static void scanFolders(String[] roots, int[] types, String[][] folders, CleanActionListener listener) {
        CleanScanner.execute(() -> {
            List<List<CleanFile>> found = new ArrayList<>();
            for (int i = 0; i < types.length; i++) {
                found.add(new ArrayList<>());
            }
            for (String root : roots) {
                File dir = CleanScanner.storage(root);
                walk(dir, categoryOf(dir.getName(), -1, folders), folders, found);
            }
            for (int i = 0; i < types.length; i++) {
                CleanScanner.post(listener, types[i], found.get(i));
            }
        });
    }

    private static void walk(File dir, int category, String[][] folders, List<List<CleanFile>> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, categoryOf(f.getName(), category, folders), folders, found);
            } else if (category >= 0) {
                found.get(category).add(new CleanFile(f.getAbsolutePath(), f.length(), f.lastModified()));
            }
        }
    }

    private static int categoryOf(String name, int current, String[][] folders) {
        String n = name.toLowerCase(Locale.ROOT);
        for (int i = 0; i < folders.length; i++) {
            for (String folder : folders[i]) {
                if (folder.equals(n)) {
                    return i;
                }
            }
        }
        return current;
    }
}
