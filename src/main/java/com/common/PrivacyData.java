package com.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.adsdk.core.AppContext;
import com.adsdk.core.ScanTaskHolder;

import java.util.List;

/**
 * The privacy checks of the virus scan: for each kind of personal data, how many of the apps the
 * user installed have been granted the permission to read it. A check with at least one such app
 * is a risk. Read once per scan (see ScanTaskHolder).
 */
public class PrivacyData extends ScanChecks {

    public static final String[][] CHECKS = {
            {"android.permission.READ_CONTACTS", "通讯录"},
            {"android.permission.READ_SMS", "短信"},
            {"android.permission.READ_CALL_LOG", "通话记录"},
            {"android.permission.ACCESS_FINE_LOCATION", "位置信息"},
            {"android.permission.CAMERA", "相机"},
            {"android.permission.RECORD_AUDIO", "麦克风"},
            {"android.permission.READ_PHONE_STATE", "手机识别码"},
            {"android.permission.READ_CALENDAR", "日历"},
            {"android.permission.READ_EXTERNAL_STORAGE", "照片和文件"},
            {"android.permission.BODY_SENSORS", "身体传感器"},
            {"android.permission.GET_ACCOUNTS", "账户信息"},
    };

    public static PrivacyData getInstance() {
        ScanTaskHolder holder = ScanTaskHolder.getInstance();
        synchronized (holder) {
            if (holder.privacyData == null) {
                holder.privacyData = new PrivacyData(AppContext.getContext());
            }
            return holder.privacyData;
        }
    }

    public PrivacyData(Context context) {
        List<PackageInfo> apps = VirusAppLoader.userApps(context);
        for (String[] check : CHECKS) {
            int count = 0;
            for (PackageInfo info : apps) {
                if (isGranted(info, check[0])) {
                    count++;
                }
            }
            String title = count > 0 ? count + "个应用可读取" + check[1] : "没有应用可读取" + check[1];
            items.add(new com.scancore.ScanItem(check[1], title, count > 0));
        }
    }

    public static boolean isGranted(PackageInfo info, String permission) {
        if (info.requestedPermissions == null || info.requestedPermissionsFlags == null) {
            return false;
        }
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (permission.equals(info.requestedPermissions[i])
                    && (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                return true;
            }
        }
        return false;
    }
}
