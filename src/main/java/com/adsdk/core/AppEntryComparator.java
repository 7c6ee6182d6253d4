package com.adsdk.core;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders app entries by their label (Chinese labels by pinyin collation). */
public class AppEntryComparator implements Comparator<SortableEntry> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(SortableEntry a, SortableEntry b) {
        return collator.compare(String.valueOf(a.getTitle()), String.valueOf(b.getTitle()));
    }
}
