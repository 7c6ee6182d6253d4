package com.adsdk.core;

import java.util.List;

/**
 * The running apps the last boost, cooling or power-saving scan found. The list is one for the
 * whole app: the scan screens save it into their own cache and the list and clean-animation
 * screens read it through NewMainFragment.cleanHelper.
 */
public class BoostResultCache {

    private static volatile List<AppItem> appList;

    public List<AppItem> getAppList() {
        return appList;
    }

    public void setAppList(List<AppItem> list) {
        appList = list;
    }

    public List<AppItem> getRunningApps() {
        return appList;
    }

    public void setItems(List<AppItem> list) {
        setAppList(list);
    }

    public void save(List<AppItem> list) {
        setAppList(list);
    }

    public void setResult(List<AppItem> list) {
        setAppList(list);
    }
}
