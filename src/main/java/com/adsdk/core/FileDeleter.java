package com.adsdk.core;

import java.util.List;

/** Deletes the files of big-file rows from storage. */
public final class FileDeleter {

    private FileDeleter() {
    }

    public static void deleteFiles(List<BigFileItem> items) {
        for (BigFileItem item : items) {
            if (!item.isPlaceholder()) {
                FileIconResolver.deleteFile(item.getPath());
            }
        }
    }
}
