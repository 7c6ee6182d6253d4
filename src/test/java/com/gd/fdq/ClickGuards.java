package com.gd.fdq;

import com.adsdk.core.FastClickUtil;

/** The app's click guards are static and outlive a test: a test that clicks opens them first. */
public final class ClickGuards {

    private ClickGuards() {
    }

    public static void reset() throws Exception {
        FastClickUtil.lastClickTime = 0;
        FastClickUtil.lastRepeatTime = 0;
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }
}
