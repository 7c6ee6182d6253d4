package com.scancore;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

/** Text with one range drawn larger, as the scan screen shows its percent and risk count. */
public final class SpannableHelper {

    private SpannableHelper() {
    }

    /** The text with characters start (inclusive) to end (exclusive) scaled by proportion. */
    public static SpannableString resizeRange(String text, float proportion, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
