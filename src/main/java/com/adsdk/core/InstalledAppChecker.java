package com.adsdk.core;

import android.content.pm.PackageManager;

/** Whether WeChat, QQ or the short-video apps (Douyin, Kuaishou) are installed. */
public class InstalledAppChecker {
    public static boolean isInstalled(String pkg) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isQqInstalled() {
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean isDouyinInstalled() {
        return isInstalled("com.ss.android.ugc.aweme");
    }

    public static boolean isKuaishouInstalled() {
        return isInstalled("com.smile.gifmaker");
    }

    public static boolean isShortVideoAppA() {
        return isKuaishouInstalled();
    }

    public static boolean isShortVideoAppB() {
        return isDouyinInstalled();
    }

    public static boolean isShortVideoAppInstalled() {
        return isShortVideoAppA() || isShortVideoAppB();
    }
}
