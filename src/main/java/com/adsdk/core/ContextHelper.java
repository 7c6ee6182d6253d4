package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gd.fdq.R;

/**
 * Window-level helpers of the floating pages: the floating ball's visibility, the magnifier's
 * first-use tip, and the float dialogs' page opening and closing.
 */
public final class ContextHelper {

    /** The floating ball's view while the floating-ball window shows it; null otherwise. */
    public static View floatingBall;

    /** The big float window while it is shown in its overlay window; null otherwise. */
    public static View floatWindow;

    private ContextHelper() {
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /** Removes the big float window from its window. */
    public static void hideFloatWindow(Context context) {
        View window = floatWindow;
        floatWindow = null;
        if (window != null && window.getParent() != null) {
            getWindowManager(context).removeView(window);
        }
    }

    /** No service keeps the float window in this app, so there is nothing left to stop. */
    public static void stopFloatService(Context context) {
    }

    /** Before a capture: the floating ball is hidden so it is not in the screenshot. */
    public static void prepare(Activity activity) {
        hideFloatingBall(activity);
    }

    public static void showFloatingBall(Context context) {
        if (floatingBall != null) floatingBall.setVisibility(View.VISIBLE);
    }

    public static void hideFloatingBall(Context context) {
        if (floatingBall != null) floatingBall.setVisibility(View.GONE);
    }

    /** Adds the tip over the page's content once; hideMagnifyTip removes it. */
    public static void showMagnifyTip(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewById(R.id.magnify_tip) != null) return;
        TextView tip = new TextView(activity);
        tip.setId(R.id.magnify_tip);
        tip.setText(R.string.magnify_tip);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0x99000000);
        int pad = DensityUtil.dp2px(activity, 12);
        tip.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = DensityUtil.dp2px(activity, 80);
        content.addView(tip, lp);
    }

    public static void hideMagnifyTip(Activity activity) {
        View tip = activity.findViewById(R.id.magnify_tip);
        if (tip != null) ((ViewGroup) tip.getParent()).removeView(tip);
    }

    /** Opens the app's start page and closes the dialog page. */
    public static void openPage(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        closeDialog(context);
    }

    /** A float dialog lives in its own page: closing it finishes that page. */
    public static void closeDialog(Context context) {
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
