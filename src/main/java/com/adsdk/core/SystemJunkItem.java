/*
 * Wraps one junk file or folder whose name and size are fixed when it is built and never
 * re-measured. clean removes the whole tree depth first, and isCleanable only checks that the path
 * still exists, so it turns false once a clean has removed it.
 */
package com.adsdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/** A junk file or folder on the storage; cleaning deletes it with everything inside. */
public class SystemJunkItem extends JunkItem {
    private final File file;
    private final String name;
    private final long size;
    private final boolean appCache;

    public SystemJunkItem(File file, String name, long size, boolean appCache) {
        this.file = file;
        this.name = name;
        this.size = size;
        this.appCache = appCache;
    }

    /** True for an app's cache folder (Android/data/&lt;package&gt;/cache). */
    public boolean isAppCache() {
        return appCache;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public void clean() {
        delete(file);
    }

    @Override
    public boolean isCleanable() {
        return file.exists();
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public Bitmap getThumbnail() {
        return null;
    }

    @Override
    public boolean isSafe() {
        return !appCache;
    }

    /**
     * Children go first because File.delete cannot remove a non-empty folder; listFiles returns
     * null for a plain file or an unreadable folder, which ends the recursion there. Whether the
     * delete worked shows only through isCleanable afterwards.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        f.delete();
    }
}
