// Stand-in for the outside base SDK set up in attachBaseContext, as MyApp starts it: it only logs its start.
package com.core;

import android.content.Context;
import android.util.Log;

public final class BaseInitializer {

    private BaseInitializer() {
    }

    public static void init(Context context) {
        Log.d("BaseInitializer", "init " + context.getPackageName());
    }
}
