package com.common;

import android.app.Activity;
import android.text.TextUtils;

/** The AdCache key of a warm-start splash: the "from" extra of the launch, else "splash". */
public class AdKeyResolver {
    public static String resolveKey(Activity activity) {
        String from = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("from");
        return TextUtils.isEmpty(from) ? "splash" : from;
    }
}
