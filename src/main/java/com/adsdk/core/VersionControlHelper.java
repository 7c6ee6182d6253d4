package com.adsdk.core;

import android.content.Context;

import com.gd.fdq.bean.VersionControlBean;

/** The saved version-control switches (preference "version_control_uninstall"; 0 when none was saved). */
public final class VersionControlHelper {
    private VersionControlHelper() {
    }

    public static VersionControlBean getBean(Context context) {
        VersionControlBean bean = new VersionControlBean();
        bean.setUninstall(PreferenceHelper.getInt("version_control_uninstall", 0));
        return bean;
    }
}
