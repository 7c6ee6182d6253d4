package com.adsdk.core;

import java.util.Comparator;

public class DescendingSizeComparator implements Comparator<SizedItem> {

	@Override
	public int compare(SizedItem si1, SizedItem si2) {
		Long s1 = Long.valueOf(si1.getSize());
		Long s2 = Long.valueOf(si2.getSize());
		return -s1.compareTo(s2);
	}
}
