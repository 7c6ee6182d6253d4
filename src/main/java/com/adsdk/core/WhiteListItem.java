package com.adsdk.core;

/**
 * A row of the virus ignore list: the app the user chose to ignore, with its risk name.
 */
public class WhiteListItem {
    public String packageName;
    public String appName;
    public String virusName;
    public long time;
}
