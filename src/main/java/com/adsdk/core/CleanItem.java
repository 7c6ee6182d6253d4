package com.adsdk.core;

/** An entry handed to a cleaner: id, type, icon resource, path and size; cleaning deletes the path. */
public class CleanItem {
    public int id;
    public int type;
    public int icon;
    public String path;
    public long size;
    public boolean checked;

    public CleanItem(int id, int type, int icon) {
        this.id = id;
        this.type = type;
        this.icon = icon;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
