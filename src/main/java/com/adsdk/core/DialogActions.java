package com.adsdk.core;

/** Callbacks of the app's confirm dialogs. */
public final class DialogActions {
    private DialogActions() {
    }

    public interface ClickCallback {
        void onClick();
    }
}
