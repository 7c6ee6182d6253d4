// Stand-in for the outside net-earn (coin) SDK, as MyApp starts it: it only logs its start.
package com.core;

import android.content.Context;
import android.util.Log;

public final class NetEarnSdk {

    private NetEarnSdk() {
    }

    public static void init(Context context) {
        Log.d("NetEarnSdk", "init " + context.getPackageName());
    }
}
