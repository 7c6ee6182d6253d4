package com.adsdk.core;

import java.io.File;

/** File helpers of the screenshot pages. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file at path; an empty path or a missing file is left alone. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
