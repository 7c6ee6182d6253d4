/*
 * Walks the shared storage tree depth-first and collects each file whose lower-cased name ends
 * with a given ending. search clears the previous results first. entry turns each hit into a
 * SortableEntry. When the package manager can parse the file as an APK, entry adds the package
 * name, label and icon.
 */
package com.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.adsdk.core.SortableEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds files with given endings on the shared storage (the APK list). Each result holds the path,
 * size and time (sortKey); for an APK also its package name (name), label (title) and icon.
 */
public class FileFinder {
    public final Context context;
    public final List<SortableEntry> results = new ArrayList<>();

    public FileFinder(Context context) {
        this.context = context;
    }

    /**
     * The context passed in here, not the field, supplies the package manager.
     */
    public void search(Context context, String[] endings) {
        results.clear();
        walk(Environment.getExternalStorageDirectory(), endings, context.getPackageManager());
    }

    public List<SortableEntry> getResults() {
        return results;
    }

    private void walk(File dir, String[] endings, PackageManager pm) {
        File[] children = dir.listFiles();
        // Folders that cannot be listed give null and are skipped.
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, endings, pm);
                continue;
            }
            // Names are lower-cased before matching, so endings must be lower case: ".apk" matches
            // "Game.APK", but ".APK" matches nothing.
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String ending : endings) {
                if (name.endsWith(ending)) {
                    results.add(entry(f, pm));
                    // Stopping at the first matching ending adds a file once even when several
                    // endings fit.
                    break;
                }
            }
        }
    }

    private static SortableEntry entry(File f, PackageManager pm) {
        SortableEntry e = SortableEntry.createDefault();
        e.setPath(f.getAbsolutePath());
        e.setSize(f.length());
        e.setSortKey(f.lastModified());
        e.setTitle(f.getName());
        PackageInfo info = pm.getPackageArchiveInfo(f.getAbsolutePath(), 0);
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo app = info.applicationInfo;
            // Pointing both source dirs at the archive lets loadLabel and loadIcon read its
            // resources. For a non-APK the title stays the file name and no icon is set.
            app.sourceDir = f.getAbsolutePath();
            app.publicSourceDir = f.getAbsolutePath();
            e.setName(info.packageName);
            e.setTitle(String.valueOf(app.loadLabel(pm)));
            e.setIcon(app.loadIcon(pm));
        }
        return e;
    }
}
