package uibase;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base Activity of the locker-module screens. onCreate calls doOnCreate(firstCreate), true unless
 * the activity is being restored from saved state.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doOnCreate(savedInstanceState == null);
    }

    public void doOnCreate(boolean firstCreate) {
    }

    /** Whether the screen keeps to the interval between two showings; subclasses may skip it. */
    public boolean isCheckShouldShowDiffInterval() {
        return true;
    }

    /**
     * Lets the content draw behind a transparent status bar; darkIcons asks for dark status bar
     * icons.
     */
    public static void fullScreen(Activity activity, boolean darkIcons) {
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
