// Stand-in for the mobi ad SDK's component holder (the activity the SDK must not show ads over,
// and the context it opens its ad screens from).
package mobi.android.base;

import android.app.Activity;
import android.content.Context;

import com.adsdk.core.AppContext;

public class ComponentHolder {
    public static Activity noDisplayActivity;

    public static void setNoDisplayActivity(Activity activity) {
        noDisplayActivity = activity;
    }

    public static Context context() {
        return AppContext.getContext();
    }
}
