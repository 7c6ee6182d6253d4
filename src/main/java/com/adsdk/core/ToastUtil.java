/*
 * Shows a short toast using the app context; all four entry points behave the same. Toast.makeText
 * throws on a thread without a Looper, so call these from the main thread.
 */
package com.adsdk.core;

import android.widget.Toast;

/** Short toasts from anywhere in the app. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }
}
