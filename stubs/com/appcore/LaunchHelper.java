package com.appcore;

/**
 * Stand-in for the launch-tracking SDK hook VirusKillActivity calls when the scan page opens from
 * outside the app: it reports nothing.
 */
public final class LaunchHelper {

    private LaunchHelper() {
    }

    public static void onLaunch() {
    }
}
