package com.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.adsdk.core.AppItem;
import com.adsdk.core.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The power-saving whitelist: apps the battery saver leaves running. The package names are kept,
 * comma separated, in the preference "pre_key_user_whitelist".
 */
public final class WhiteListManager {
    public static final String KEY_WHITE_LIST = "pre_key_user_whitelist";

    private static WhiteListManager instance;

    public Context context;

    private WhiteListManager() {
    }

    public static synchronized WhiteListManager getInstance(Context context) {
        if (instance == null) {
            instance = new WhiteListManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The apps the user can add: every installed app the user installed and every system app that
     * has a launcher entry, except this app.
     */
    public AppListData loadInstalledApps() {
        PackageManager pm = context.getPackageManager();
        AppListData data = new AppListData();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (info.packageName.equals(context.getPackageName())) {
                continue;
            }
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            data.apps.add(new AppItem(context, info.packageName));
        }
        return data;
    }

    public static List<String> getSavedPackages(Context context) {
        String saved = PreferenceHelper.getString(KEY_WHITE_LIST, "");
        List<String> packages = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            for (String pkg : saved.split(",")) {
                if (!pkg.isEmpty() && !packages.contains(pkg)) {
                    packages.add(pkg);
                }
            }
        }
        return packages;
    }

    private static void save(List<String> packages) {
        PreferenceHelper.putString(KEY_WHITE_LIST, TextUtils.join(",", packages));
    }

    /** Adds the package; one already on the list is not added twice. */
    public static void add(Context context, String packageName) {
        List<String> packages = getSavedPackages(context);
        if (!packages.contains(packageName)) {
            packages.add(packageName);
            save(packages);
        }
    }

    public static void remove(Context context, String packageName) {
        List<String> packages = getSavedPackages(context);
        if (packages.remove(packageName)) {
            save(packages);
        }
    }

    /**
     * The saved packages that are still installed, split into system apps and other apps, each
     * marked as on the whitelist.
     */
    public static WhiteListData loadWhiteList(List<String> packages, Context context) {
        PackageManager pm = context.getPackageManager();
        WhiteListData data = new WhiteListData();
        for (String pkg : packages) {
            try {
                pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            AppItem item = new AppItem(context, pkg);
            item.setInWhiteList(true);
            if (item.isSystemApp()) {
                data.systemApps.add(item);
            } else {
                data.apps.add(item);
            }
        }
        return data;
    }

    /**
     * First run: the home screen apps and the current keyboard keep running by default, so they
     * are added to the saved list before it is loaded.
     */
    public static WhiteListData initDefaultWhiteList(Context context) {
        List<String> packages = getSavedPackages(context);
        List<String> defaults = new ArrayList<>();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            defaults.add(info.activityInfo.packageName);
        }
        String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (!TextUtils.isEmpty(ime)) {
            defaults.add(ime.split("/")[0]);
        }
        for (String pkg : defaults) {
            if (!packages.contains(pkg)) {
                packages.add(pkg);
            }
        }
        save(packages);
        return loadWhiteList(packages, context);
    }
}
