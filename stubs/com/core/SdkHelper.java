// Stand-in for the outside third-party SDK set (and its analytics) that MyApp starts: it only logs.
package com.core;

import android.content.Context;
import android.util.Log;

public final class SdkHelper {

    private SdkHelper() {
    }

    public static void prepare(Context context) {
        Log.d("SdkHelper", "prepare " + context.getPackageName());
    }

    public static void init(Context context) {
        Log.d("SdkHelper", "init " + context.getPackageName());
    }

    public static void initAnalytics(Context context) {
        Log.d("SdkHelper", "initAnalytics " + context.getPackageName());
    }
}
