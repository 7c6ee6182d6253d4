// Stand-in for the outside sprint (out-of-app scene) SDK, as MyApp starts it: it only logs its start.
package com.core;

import android.content.Context;
import android.util.Log;

public final class SprintSdk {

    private SprintSdk() {
    }

    public static void start(Context context) {
        Log.d("SprintSdk", "start " + context.getPackageName());
    }
}
