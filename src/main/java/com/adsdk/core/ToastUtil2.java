/*
 * Shows toasts with a position and duration held in static fields, so one setGravity or
 * setDuration call changes every later show anywhere in the app. The defaults are bottom centre,
 * no offset and short duration.
 */
package com.adsdk.core;

import android.view.Gravity;
import android.widget.Toast;

/** Toasts with a position and duration the caller sets once (setGravity, setDuration). */
public final class ToastUtil2 {

    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset;
    private static int yOffset;
    private static int duration = Toast.LENGTH_SHORT;

    private ToastUtil2() {
    }

    /**
     * The offsets are pixels, measured from the edge that the gravity names.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtil2.gravity = gravity;
        ToastUtil2.xOffset = xOffset;
        ToastUtil2.yOffset = yOffset;
    }

    /** Toast.LENGTH_SHORT or LENGTH_LONG; any other value counts as long. */
    public static void setDuration(int duration) {
        ToastUtil2.duration = duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
    }

    public static void show(String msg) {
        Toast toast = Toast.makeText(AppContext.getContext(), msg, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * Keeps the shared position but always uses the short duration, whatever setDuration stored.
     */
    public static void showShort(String msg) {
        Toast toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
