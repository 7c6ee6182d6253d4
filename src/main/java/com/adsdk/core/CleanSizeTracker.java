package com.adsdk.core;

import java.util.ArrayList;
import java.util.List;

/** The files and total size of one clean category, shared between a scan page and its detail tabs. */
public class CleanSizeTracker {
    public List<CleanFile> files = new ArrayList<>();
    public long totalSize;

    public void setItems(List<CleanFile> items) {
        files = items != null ? items : new ArrayList<>();
    }

    public void addItems(List<CleanFile> items) {
        if (items != null) {
            files.addAll(items);
        }
    }

    public List<CleanFile> getFiles() {
        return files;
    }

    public void setSize(long size) {
        totalSize = size;
    }

    public void addSize(long size) {
        totalSize += size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long size) {
        totalSize = size;
    }
}
