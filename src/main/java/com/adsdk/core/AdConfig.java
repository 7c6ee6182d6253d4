package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad and reward switches and its ad placement ids. The switches come from the app's
 * own record "ad_config" (written when the remote switches arrive); with no record, ads are on.
 * "ad_enabled" is the master switch of ads and earn features; "gold_enabled" turns the coin
 * rewards on under it.
 */
public class AdConfig {

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("ad_enabled", true);
    }

    public static boolean isAdEnabled() {
        return isEnabled();
    }

    public static boolean isAdDisabled() {
        return !isEnabled();
    }

    public static boolean isAdHidden() {
        return !isEnabled();
    }

    public static boolean isSwitchOn() {
        return isEnabled();
    }

    public static boolean isGoldEnabled() {
        return isEnabled() && prefs().getBoolean("gold_enabled", true);
    }

    public static boolean isWalletEnabled() {
        return isGoldEnabled();
    }

    /** Ad placement ids, one per place an ad is shown. */
    public static final class AdPlacement {
        public static final String splash = "splash";
        public static final String fromExtra = "splash_external";
        public static final String sprintInterstitial = "sprint_interstitial";
        public static final String resultNative = "result_native";
        /** Preloaded during the clean animation for the result page that follows it. */
        public static final String CLEAN_ANIM = resultNative;
        public static final String nativeAdId = "native";
        public static final String nativeAdId3 = "weather_native";
        public static final String placementId = "net_speed_native";
        public static final String rewardAdId = "weather_reward";
        public static final String fullReward = "full_reward";
        public static final String TOP_NATIVE = "main_top_native";
        public static final String INTERSTITIAL = "main_interstitial";
        public static final String FUNCTION_NATIVE = "function_native";
        public static final String ME_PAGE_NATIVE = "me_native";
        public static final String TEST_PAGE_NATIVE = "test_native";
        public static final String FLOAT_WINDOW = "float_window_native";
        public static final String DEEP_CLEAN_DETAIL = "deep_clean_native";
        public static final String EXTERNAL_SCENE = "external_scene_interstitial";
        public static final String EXTERNAL_LAUNCH = "external_launch_interstitial";
        public static final String EXTERNAL_BOOST = "external_boost_interstitial";
        public static final String WITHDRAW = "withdraw";
        public static final String WALLET_PAGE = "wallet";
    }

    /** Interstitial slots of the external scenes. */
    public static final class Slot {
        public static final String BOOST = "external_boost_interstitial";
    }
}
