package com.adsdk.core;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view look-ups the *_ViewBinding classes call: ButterKnife 8.8.1's butterknife.internal.Utils
 * under this name.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with this id, or null when the layout has none (an optional binding). */
    public static View findView(View source, int id, String who) {
        return source.findViewById(id);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
