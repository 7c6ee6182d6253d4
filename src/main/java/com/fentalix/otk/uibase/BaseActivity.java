package com.fentalix.otk.uibase;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base Activity of the otk-module screens (the otk twin of uibase.BaseActivity).
 */
public class BaseActivity extends AppCompatActivity {

    /** Whether the screen may show ads; subclasses turn it off. */
    public boolean isAdEnabled() {
        return true;
    }

    /**
     * Lets the content draw behind a transparent status bar; darkIcons asks for dark status bar
     * icons.
     */
    public static void applyWindowStyle(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
    }
}
