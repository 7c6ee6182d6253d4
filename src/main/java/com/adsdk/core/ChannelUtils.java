/*
 * Reads a build-time channel tag from the app's own manifest meta-data through the package
 * manager.
 */
package com.adsdk.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel named by the manifest meta-data "CHANNEL"; "" when none is set. */
public class ChannelUtils {
    public static String getChannel() {
        try {
            ApplicationInfo info = AppContext.getContext().getPackageManager().getApplicationInfo(
                    AppContext.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Non-string values are converted with String.valueOf, so an integer meta-data value
            // of 5 comes back as "5".
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
