/*
 * Sorts entries by descending getSize; the swapped arguments put a size of 500 before 200.
 */
package com.core;

import com.adsdk.core.SortableEntry;

import java.util.Comparator;

/** Largest first. */
public class SizeComparator implements Comparator<SortableEntry> {
    @Override
    public int compare(SortableEntry a, SortableEntry b) {
        return Long.compare(b.getSize(), a.getSize());
    }
}
