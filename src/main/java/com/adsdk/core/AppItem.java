package com.adsdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * An installed app as the app lists show it: package, label, icon, whether it is checked in the
 * list and whether it is on the power-saving whitelist. Item type 0 is an app row; 1 and 2 are the
 * "system" and "apps" section headers of the whitelist screen.
 */
public class AppItem {
    public String packageName;
    public String appName;
    public Drawable icon;
    public boolean checked;
    public boolean inWhiteList;
    public boolean systemApp;
    public int itemType;

    /**
     * Reads label, icon and the system flag of the installed package; an empty package name makes
     * a header row with nothing loaded.
     */
    public AppItem(Context context, String packageName) {
        this.packageName = packageName;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            appName = String.valueOf(info.loadLabel(pm));
            icon = info.loadIcon(pm);
            systemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            appName = packageName;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
