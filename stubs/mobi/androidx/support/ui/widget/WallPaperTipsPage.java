// Stand-in for the mobi SDK's wallpaper tips page (shown after the live-wallpaper picker opens).
package mobi.androidx.support.ui.widget;

import android.app.Activity;
import android.widget.Toast;

public class WallPaperTipsPage {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void show(Activity activity) {
            Toast.makeText(activity, "Set as wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
