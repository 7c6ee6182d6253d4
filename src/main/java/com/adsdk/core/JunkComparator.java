/*
 * Compares apps by label text, case-sensitively by character code, so "Zoo" sorts before "apple".
 */
package com.adsdk.core;

import java.util.Comparator;

/** Orders installed apps by label. */
public class JunkComparator implements Comparator<InstalledApp> {
    @Override
    public int compare(InstalledApp a, InstalledApp b) {
        return String.valueOf(a.label).compareTo(String.valueOf(b.label));
    }
}
