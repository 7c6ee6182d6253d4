package com.adsdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One app of the running-app lists (boost, cooling, power saving) and of the whitelist screens:
 * its package, the name and icon PackageManager gives, whether it is ticked for stopping and
 * whether it is on the user's whitelist. The whitelist screens also use items as section headers
 * (item type 1 system, 2 apps).
 */
public class AppItem implements MultiItemEntity {

    private final String packageName;
    private String appName;
    private Drawable icon;
    private boolean checked;
    private boolean inWhiteList;
    private int itemType;

    /** Reads name and icon of packageName; an empty or unknown package keeps the name empty. */
    public AppItem(Context context, String packageName) {
        this.packageName = packageName;
        this.appName = packageName;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            appName = String.valueOf(pm.getApplicationLabel(info));
            icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            // a header row or an app that is gone: no name, no icon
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
