/*
 * Base activity that, once created, makes the status bar transparent and lets content draw behind
 * it. Subclasses can turn this off by overriding isTranslucentStatusEnabled to return false. It
 * also logs onStart, onResume and onPause under one fixed tag. setTranslucentStatusBar is static,
 * so any Activity can call it, and it chooses its method from the platform level.
 */
package com.gd.fdq.modules.main.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gdfdq.common.base.BaseActivity;
import com.adsdk.core.LogUtil;
import com.adsdk.core.BaseView;

public abstract class AbstractBaseActivity extends BaseActivity implements BaseView {

    // Lets the content draw behind a transparent status bar; lightStatusBar switches to dark status bar icons
    public static void setTranslucentStatusBar(Activity act, boolean lightStatusBar) {
        // Below KitKat nothing changes, so the status bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = act.getWindow();
                // LAYOUT_FULLSCREEN lays the content out under the status bar, and LAYOUT_STABLE
                // keeps the insets from changing when system bars show or hide.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                // The light-status-bar flag is OR'd in only when requested; otherwise only the
                // layout flags are set.
                int vis = lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;

                window.getDecorView().setSystemUiVisibility(vis | flags);
                // The window must draw the system bar backgrounds itself, or the setStatusBarColor
                // call below has no effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            } else {
                // On KitKat only, FLAG_TRANSLUCENT_STATUS is OR'd into the existing window flags
                // so other flags are kept; this path has no light-icon option, so lightStatusBar
                // is ignored.
                Window window = act.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags = winParams.flags | bits;
                window.setAttributes(winParams);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Always asks for light status bar mode, giving dark icons over content drawn under the
        // bar.
        if (isTranslucentStatusEnabled()) {
            setTranslucentStatusBar(this, true);
        }
    }

    /**
     * Hook for subclasses; the default of true applies the translucent status bar to every
     * subclass that does not override it.
     */
    public boolean isTranslucentStatusEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("量子清理大师","onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("量子清理大师","onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("量子清理大师","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    
}
