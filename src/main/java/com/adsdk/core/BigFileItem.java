package com.adsdk.core;

import java.io.File;

/** A big file found on storage: its path and size in bytes. */
public class BigFileItem {

    private String path;
    private long size;
    private boolean placeholder;

    public BigFileItem() {
    }

    public BigFileItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return path == null ? "" : new File(path).getName();
    }

    /** A row that stands for no file (it is never counted, selected or deleted). */
    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }
}
