// Stand-in for the outside push SDK, as MyApp starts it: it only logs its start.
package com.core;

import android.content.Context;
import android.util.Log;

public final class PushSdk {

    private PushSdk() {
    }

    public static void init(Context context) {
        Log.d("PushSdk", "init " + context.getPackageName());
    }
}
