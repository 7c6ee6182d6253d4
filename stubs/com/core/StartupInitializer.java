package com.core;

import android.util.Log;

/** Stand-in for the outside start-up SDK that MyApp.onCreate runs first: it only logs its start. */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init() {
        Log.d("StartupInitializer", "init");
    }
}
