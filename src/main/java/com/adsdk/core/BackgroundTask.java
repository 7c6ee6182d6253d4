package com.adsdk.core;

import android.os.AsyncTask;

/** Background work off the main thread, results on it. */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
