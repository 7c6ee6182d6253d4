/*
 * Returns true only when at least 1500 ms have passed since the previous call, and every call
 * records its own time.
 */
package com.adsdk.core;

public class ClickGuard {

    public static long lastClickTime;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime < 1500L; // 1500 ms 防抖动时间
        lastClickTime = now;
        return !rapid;
    }
}
