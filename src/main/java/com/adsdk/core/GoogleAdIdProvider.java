/*
 * Resolves the device's advertising ID once per process and caches it in a static volatile field,
 * using a double-checked lock. A fresh lookup asks the Play services AdvertisingIdClient; when
 * that fails or yields nothing, the value last saved in preferences under "google_aid" is used
 * instead, and a newly read ID that differs from the saved one is written back. The lookup blocks,
 * so callers should run it off the main thread.
 */
package com.adsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 获取GoogleAid
 */
public class GoogleAdIdProvider {
    /**
     * Null or empty means not yet resolved, so a lookup that found no ID anywhere is tried again
     * on the next call.
     */
    public static volatile String advertisingId;

    /**
     * 获取GoogleAid
     */
    public static String getAdvertisingId(Context context, PreferenceProvider preferenceProvider) {
        if (TextUtils.isEmpty(advertisingId)) {
            synchronized (GoogleAdIdProvider.class) {
                // Checked again inside the lock so that a thread which waited for another's lookup
                // reuses its result instead of repeating it.
                if (!TextUtils.isEmpty(advertisingId)) {
                    return advertisingId;
                }
                String googleAdId = null;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    if (adInfo != null) {
                        googleAdId = adInfo.getId();
                    }
                } catch (Throwable e) {
                    // Missing Play services classes are expected where the library is absent and
                    // are not logged; in every failure case the saved preference value is used.
                    if (!(e instanceof ClassNotFoundException) && !(e instanceof NoClassDefFoundError)) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(googleAdId)) {
                    googleAdId = preferenceProvider.getPreferences().getString("google_aid", null);
                } else if (!TextUtils.equals(preferenceProvider.getPreferences().getString("google_aid", null), googleAdId)) {
                    saveAdvertisingId(context, googleAdId, preferenceProvider);
                }

                advertisingId = googleAdId;
            }
        }
        return advertisingId;
    }

    /**
     * 存储id
     */
    public static void saveAdvertisingId(final Context context, final String adId, PreferenceProvider preferenceProvider) {
        // Empty IDs and a null context are ignored; apply writes the value asynchronously.
        if (!TextUtils.isEmpty(adId) && context != null) {
            preferenceProvider.getPreferences().edit().putString("google_aid", adId).apply();
        }
    }

}
