/*
 * Plain holder for one scanned file: CleanScanner fills path, size and time from the File, and the
 * pages toggle the check flag.
 */
package com.adsdk.core;

/** A file a clean scan found: its path, size and last-modified time. */
public class CleanFile {
    public String path;
    public long size;
    public long time;
    /**
     * checked backs both isChecked/setChecked and isSelected/setSelected, so pages that use either
     * pair see the same state.
     */
    public boolean checked;

    /**
     * Leaves path null and size and time at zero until they are set.
     */
    public CleanFile() {
    }

    public CleanFile(String path, long size, long time) {
        this.path = path;
        this.size = size;
        this.time = time;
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

    public long getTime() {
        return time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
