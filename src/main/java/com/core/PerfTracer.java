package com.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/** Start-up timing: begin() starts a trace, each mark() logs the time since then. */
public final class PerfTracer {

    public static final PerfTracer tracer = new PerfTracer();

    private long start = SystemClock.elapsedRealtime();

    public void begin(Context context, String label) {
        start = SystemClock.elapsedRealtime();
        Log.d("PerfTracer", label);
    }

    public void mark(Context context, String label) {
        Log.d("PerfTracer", label + " +" + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
