package com.core;

/** The app's debug log lines, under the name these callers import; com.common.LogUtil writes them. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String msg) {
        com.common.LogUtil.d(msg);
    }
}
