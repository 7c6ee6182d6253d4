// Stand-in for the outside ad-mediation SDK (zyt), as MyApp starts it: it only logs its start.
package com.core;

import android.content.Context;
import android.util.Log;

public final class ZytSdk {

    private ZytSdk() {
    }

    public static void init(Context context) {
        Log.d("ZytSdk", "init " + context.getPackageName());
    }
}
