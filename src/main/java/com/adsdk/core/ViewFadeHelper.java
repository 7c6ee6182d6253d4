package com.adsdk.core;

import android.view.View;

/**
 * Brings in the container of a clean page's clean animation with a fade. The WeChat, QQ and
 * short-video pages call it as play / fadeOut / fadeIn at the same point: right after they show
 * the container and start its animation, so each call fades the container in.
 */
public final class ViewFadeHelper {
    private static final long DURATION = 500;

    private ViewFadeHelper() {
    }

    public static void fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void fadeOut(View view) {
        fadeIn(view);
    }

    public static void play(View view) {
        fadeIn(view);
    }
}
