package com.common;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.android.SplashAd;
import mobi.android.base.SplashListener;

/** Loads a splash ad from a cached config into the container. */
public class AdLoader {
    public static void load(int type, Activity activity, long timeoutMillis, AdInfo config, ViewGroup container, SplashListener listener) {
        SplashAd.loadAdMutSyn(container, config.placementId, listener);
    }
}
