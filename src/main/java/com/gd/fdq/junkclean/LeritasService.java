package com.gd.fdq.junkclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/** The background service of the junk scan; MyApp starts it in the main process. */
public class LeritasService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, LeritasService.class));
    }

    public static void init() {
        Log.d("LeritasService", "init");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
