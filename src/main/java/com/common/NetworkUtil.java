package com.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

/**
 * Describes the active network for the speed test screen.
 */
public class NetworkUtil {

    public static class NetworkInfo {
        /** "WiFi", the mobile network type, or "无网络连接". */
        public String networkName;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo info = new NetworkInfo();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            info.networkName = "无网络连接";
        } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            info.networkName = "WiFi";
        } else if (!TextUtils.isEmpty(active.getSubtypeName())) {
            info.networkName = active.getSubtypeName();
        } else {
            info.networkName = "移动网络";
        }
        return info;
    }
}
