package com.common;

import com.adsdk.core.AppContext;

import java.util.HashSet;
import java.util.Set;

/** Packages the one-tap clean never stops, whatever the user's own list says. */
public final class WhiteListHelper {

    private WhiteListHelper() {
    }

    public static Set<String> getDefaultWhiteList() {
        Set<String> set = new HashSet<>();
        set.add(AppContext.get().getPackageName());
        set.add("android");
        set.add("com.android.systemui");
        set.add("com.android.phone");
        set.add("com.android.launcher3");
        set.add("com.google.android.inputmethod.latin");
        return set;
    }
}
