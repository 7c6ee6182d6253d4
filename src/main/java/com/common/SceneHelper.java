package com.common;

import android.content.Context;

import com.adsdk.core.AppContext;

/** Records when the user entered the app from an external scene (app record "scene"). */
public class SceneHelper {
    public static void prepare() {
        onEnter();
    }

    public static void onEnter() {
        AppContext.getContext().getSharedPreferences("scene", Context.MODE_PRIVATE).edit()
                .putLong("last_enter", System.currentTimeMillis()).apply();
    }
}
