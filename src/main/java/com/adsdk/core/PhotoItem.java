package com.adsdk.core;

/**
 * A media or document file found on storage (path, size in bytes) with its selection state in the
 * clean lists.
 */
public class PhotoItem {

    /** The video-compress tabs: videos that can still be compressed, and compressed ones. */
    public enum Category {
        VIDEO_CAN_PRESS,
        VIDEO_COMPRESSED,
    }

    private String path;
    private long size;
    private boolean selected;
    private boolean adRemoved;
    private boolean skipped;
    private int fileCount = 1;

    public PhotoItem() {
    }

    public PhotoItem(String path, long size) {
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Items taken off the lists for an ad can't be selected in the preview. */
    public boolean isAdRemoved() {
        return adRemoved;
    }

    public void setAdRemoved(boolean adRemoved) {
        this.adRemoved = adRemoved;
    }

    /** Items the category cards leave out. */
    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /** How many files the row stands for (one for a single file). */
    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }
}
