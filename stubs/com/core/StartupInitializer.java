// Stand-in for the outside start-up SDK that MyApp.onCreate runs first: it only logs its start.
package com.core;

import android.util.Log;

public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init() {
        Log.d("StartupInitializer", "init");
    }
}
