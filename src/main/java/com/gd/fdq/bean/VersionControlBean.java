package com.gd.fdq.bean;

/** Feature switches of the app's version control; uninstall 0 shows the uninstall tab, 1 hides it. */
public class VersionControlBean {
    public int uninstall;

    public int getUninstall() {
        return uninstall;
    }

    public void setUninstall(int uninstall) {
        this.uninstall = uninstall;
    }
}
