/*
 * A list entry that extends CleanupState, sorted by the name it inherits, with flags for
 * selection, visibility and enabled state plus a sort key and two millisecond values.
 * createDefault returns a visible entry with an empty name, so comparing it never hits the
 * null-name case.
 */
package com.adsdk.core;

import android.support.annotation.NonNull;

public class SortableEntry extends CleanupState implements Comparable<SortableEntry> {
    /**
     * Not used by compareTo; the natural order depends only on the name.
     */
    public long sortKey;
    public boolean selected;
    public boolean visible;
    public boolean enabled;
    public long durationMillis;
    public long timeMillis;

    public static SortableEntry createDefault() {
        SortableEntry s = new SortableEntry();
        s.setVisible(true);
        s.setName("");
        return s;
    }

    @Override
    public int compareTo(@NonNull SortableEntry another) {
        // An entry with a null name compares equal to every other entry; otherwise the order is
        // case-sensitive String order, so "B" sorts before "a".
        if (getName() == null || another.getName() == null) {
            return 0;
        }
        return getName().compareTo(another.getName());
    }

    public long getSortKey() {
        return sortKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPinned(boolean pinned) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
