/*
 * Sorts CleanupState items by size, largest first.
 */
package com.adsdk.core;

import java.util.Comparator;

public class DescendingSizeComparator implements Comparator<CleanupState> {

	@Override
	public int compare(CleanupState si1, CleanupState si2) {
		Long s1 = Long.valueOf(si1.getSize());
		Long s2 = Long.valueOf(si2.getSize());
		// Negates the ascending result: sizes 5 and 9 give -1, negated to 1, so 9 sorts first.
		return -s1.compareTo(s2);
	}
}
