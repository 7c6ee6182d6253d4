/*
 * Holds the app's startup settings as public mutable fields with defaults, read through getters
 * and a few chainable setters. The constructor takes the app id and channel; everything else is
 * set by assigning fields directly or through the setters, which, except setLogEnabled, return
 * this. Several getters read a field whose name differs from the getter's, so check the pairing
 * before changing either side.
 */
package com.adsdk.core;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;

public class InitConfig {
    /**
     * Single-method filter over a string array; InitConfig only stores it, in the filter field,
     * with null as the default.
     */
    public static interface ArrayFilter {
        public boolean accept(String[] paramArrayOfString);
    }

    public InitConfig(@NonNull String paramString1, @NonNull String paramString2) {
        this.appId = paramString1;
        this.channel = paramString2;
        if (TextUtils.isEmpty(this.channel))
            Log.e("InitConfig", "channel is empty, please check!!!");
    }

    public TimeZoneConfig getTimeZone() {
        return this.timeZone;
    }

    /**
     * Reads abEnabled, which defaults to true, not a field named for crashes.
     */
    public boolean isCrashEnabled() {
        return this.abEnabled;
    }

    /**
     * The int is turned into a TimeZoneConfig at once and replaces any earlier one; getTimeZone
     * returns null until this is called.
     */
    public InitConfig setTimeZone(int paramInt) {
        this.timeZone = TimeZoneConfig.create(paramInt);
        return this;
    }

    public InitConfig setHeaderProvider(HeaderProvider paramHeaderProvider) {
        this.headerProvider = paramHeaderProvider;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in a setter chain.
     */
    public void setLogEnabled(boolean paramBoolean) {
        this.logEnabled = paramBoolean;
    }

    public boolean autoTrack;
    public String regionName;
    public String secret;
    public String packageName;
    public String sdkVersionName;
    public boolean abEnabled = true;
    public boolean autoTrackEnabled = true;
    public String headerUrl;
    /**
     * Defaults for the database and stats table names; both are plain public fields and can be
     * reassigned before use.
     */
    public String dbName = "bd_tea_agent.db";
    public String appId;
    public String regionCode;
    public String channel;
    public Map<String, Object> extras;
    /**
     * 0 means setLaunchMode was never called; that method sets 1 for true and 2 for false.
     */
    public int launchMode = 0;
    public AppLogger logger;
    public boolean testMode = false;
    public boolean eventEnabled;
    public boolean encryptEnabled;
    public ConfigProvider provider;
    public String channelName;
    public ArrayFilter filter = null;
    public NetworkClient networkClient;
    public boolean networkEnabled = true;
    public String serverHost;
    public RetryPolicy retryPolicy;
    public HeaderProvider headerProvider;
    public int updateVersion;
    public boolean debug;
    public String appName;
    public boolean logEnabled = false;
    public String statsTable = "applog_stats";
    public int versionCode;
    public int screenOrientation;
    public boolean asyncLoad = true;
    public String userId;
    /**
     * Fallback returned by getProvider while provider is null; each InitConfig makes its own
     * DefaultConfigProvider.
     */
    public ConfigProvider defaultProvider = new DefaultConfigProvider();
    public String region;
    public boolean gzipEnabled;
    public boolean autoStart = true;
    public String appVersion;
    public Account account;
    public boolean abTestEnabled;
    public boolean batchSend = true;
    public TimeZoneConfig timeZone;
    public boolean adEnabled = true;
    public boolean crossProcess = false;

    public boolean isAdEnabled() {
        return this.adEnabled;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public boolean isEventCollect() {
        return this.eventEnabled;
    }

    public boolean isNetworkEnabled() {
        return this.networkEnabled;
    }

    public Encryptor getEncryptor() {
        return null;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public int getLaunchMode() {
        return this.launchMode;
    }

    public RetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    /**
     * Returns channelName; the sdkVersionName field is returned by getSdkVersion instead.
     */
    public String getSdkVersionName() {
        return this.channelName;
    }

    public String getRegion() {
        return this.region;
    }

    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public ArrayFilter getFilter() {
        return this.filter;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isEncryptEnabled() {
        return this.encryptEnabled;
    }

    public boolean isCrossProcess() {
        return this.crossProcess;
    }

    public String getDbName() {
        return this.dbName;
    }

    public NetworkClient getNetworkClient() {
        return this.networkClient;
    }

    /**
     * Reads autoTrackEnabled, which defaults to true, while the autoTrack field is what
     * isOnlineLog returns.
     */
    public boolean isAutoTrack() {
        return this.autoTrackEnabled;
    }

    public boolean isBatchSend() {
        return this.batchSend;
    }

    /**
     * Returns userId. Likewise getBuildType returns regionName and getReportUrl returns headerUrl,
     * so getters and fields pair by code, not by name.
     */
    public String getDeviceId() {
        return this.userId;
    }

    public String getBuildType() {
        return this.regionName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public boolean isAbTestEnabled() {
        return this.abTestEnabled;
    }

    public boolean isAsyncLoad() {
        return this.asyncLoad;
    }

    public boolean isGzipEnabled() {
        return this.gzipEnabled;
    }

    public HeaderProvider getHeaderProvider() {
        return this.headerProvider;
    }

    public String getSecret() {
        return this.secret;
    }

    public String getAppName() {
        return this.appName;
    }

    public Account getAccount() {
        return this.account;
    }

    @NonNull
    public InitConfig setDebug(boolean paramBoolean) {
        this.debug = paramBoolean;
        return this;
    }

    public int getUpdateVersion() {
        return this.updateVersion;
    }

    public String getSdkVersion() {
        return this.sdkVersionName;
    }

    public InitConfig setAutoStart(boolean paramBoolean) {
        this.autoStart = paramBoolean;
        return this;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public String getRegionCode() {
        return this.regionCode;
    }

    public boolean isOnlineLog() {
        return this.autoTrack;
    }

    public AppLogger getLogger() {
        return this.logger;
    }

    @NonNull
    public InitConfig setLaunchMode(boolean paramBoolean) {
        // For example, setLaunchMode(true) leaves launchMode at 1 and setLaunchMode(false) leaves
        // it at 2.
        if (paramBoolean) {
            this.launchMode = 1;
            return this;
        }
        this.launchMode = 2;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getStatsTable() {
        return this.statsTable;
    }

    public String getServerHost() {
        return this.serverHost;
    }

    /**
     * A null provider falls back to defaultProvider, so this returns null only if defaultProvider
     * itself was set to null.
     */
    public ConfigProvider getProvider() {
        ConfigProvider configProvider = this.provider;
        return configProvider == null ? this.defaultProvider : configProvider;
    }

    public String getReportUrl() {
        return this.headerUrl;
    }

    public String getChannel() {
        return this.channel;
    }
}
