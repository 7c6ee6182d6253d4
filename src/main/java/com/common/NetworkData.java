package com.common;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.adsdk.core.AppContext;
import com.adsdk.core.ScanTaskHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The network and system checks of the virus scan, read from the device's settings: USB
 * debugging, developer options, installs from unknown sources, a network proxy, a VPN, no screen
 * lock, accessibility and notification access given to apps, active device administrators and an
 * old security patch. Read once per scan (see ScanTaskHolder).
 */
public class NetworkData extends ScanChecks {

    public static NetworkData getInstance() {
        ScanTaskHolder holder = ScanTaskHolder.getInstance();
        synchronized (holder) {
            if (holder.networkData == null) {
                holder.networkData = new NetworkData(AppContext.getContext());
            }
            return holder.networkData;
        }
    }

    public NetworkData(Context context) {
        ContentResolver resolver = context.getContentResolver();
        add("USB调试", "USB调试已开启", "USB调试已关闭",
                Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1);
        add("开发者选项", "开发者选项已开启", "开发者选项已关闭",
                Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1);
        add("未知来源安装", "允许安装未知来源应用", "不允许安装未知来源应用",
                Settings.Secure.getInt(resolver, Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1);
        add("网络代理", "网络流量经过代理", "未设置网络代理",
                !TextUtils.isEmpty(Settings.Global.getString(resolver, Settings.Global.HTTP_PROXY)));
        add("VPN连接", "网络流量经过VPN", "未使用VPN", vpnActive(context));
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        add("锁屏密码", "未设置锁屏密码", "已设置锁屏密码", keyguard != null && !keyguard.isKeyguardSecure());
        add("辅助功能权限", "有应用可读取屏幕内容", "没有应用使用辅助功能",
                !TextUtils.isEmpty(Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)));
        add("通知读取权限", "有应用可读取通知内容", "没有应用读取通知",
                !TextUtils.isEmpty(Settings.Secure.getString(resolver, "enabled_notification_listeners")));
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        add("设备管理器", "有应用已激活设备管理器", "没有激活的设备管理器",
                dpm != null && dpm.getActiveAdmins() != null && !dpm.getActiveAdmins().isEmpty());
        add("系统安全补丁", "系统安全补丁已超过一年", "系统安全补丁较新", patchOlderThanAYear());
    }

    private void add(String name, String riskTitle, String safeTitle, boolean dangerous) {
        items.add(new com.scancore.ScanItem(name, dangerous ? riskTitle : safeTitle, dangerous));
    }

    private static boolean vpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    private static boolean patchOlderThanAYear() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || TextUtils.isEmpty(Build.VERSION.SECURITY_PATCH)) {
            return false;
        }
        try {
            Date patch = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Build.VERSION.SECURITY_PATCH);
            return System.currentTimeMillis() - patch.getTime() > 365L * 24 * 60 * 60 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }
}
