package com.core;

import com.adsdk.core.SortableEntry;

import java.util.Comparator;

/** Newest first (by sortKey, the install or file time). */
public class TimeComparator implements Comparator<SortableEntry> {
    @Override
    public int compare(SortableEntry a, SortableEntry b) {
        return Long.compare(b.getSortKey(), a.getSortKey());
    }
}
