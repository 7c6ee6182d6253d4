package com.core;

/** The advice line the CPU page shows under the temperature. */
public final class CpuTipHelper {

    private CpuTipHelper() {
    }

    public static String getTip() {
        return "关闭后台高耗电应用，可降低CPU温度";
    }
}
