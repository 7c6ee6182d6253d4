/*
 * A process-wide singleton that adds the expanded panel to the WindowManager as a full-screen
 * translucent overlay and removes it again. It also shows or hides the small ball. At most one
 * panel is tracked at a time. The overlay window type is TYPE_APPLICATION_OVERLAY from Android O
 * and TYPE_PHONE before, and both need the draw-over-other-apps permission.
 */
package com.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.adsdk.core.ContextHelper;

/**
 * The floating ball's windows: the small ball (ContextHelper.floatingBall) and the expanded panel
 * shown over everything.
 */
public final class FloatingBallManager {

    private static final FloatingBallManager INSTANCE = new FloatingBallManager();

    private View activityView;

    private FloatingBallManager() {
    }

    public static FloatingBallManager getInstance() {
        return INSTANCE;
    }

    /** Shows the expanded panel full screen in an overlay window. */
    public void showActivityView(View panel) {
        // Any panel already shown is removed first, so two panels never stack.
        hideActivityView();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                0, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        windowManager(panel.getContext()).addView(panel, lp);
        activityView = panel;
    }

    /** Removes the expanded panel from its window, if shown. */
    public void hideActivityView() {
        View panel = activityView;
        // Cleared before removal, so a repeated call finds null and does nothing.
        activityView = null;
        // A view with no parent is not attached, and removeView on it would throw.
        if (panel != null && panel.getParent() != null) {
            windowManager(panel.getContext()).removeView(panel);
        }
    }

    public void setBallVisible(boolean visible) {
        // If the ball does not exist yet, nothing happens.
        if (ContextHelper.floatingBall != null) {
            ContextHelper.floatingBall.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
