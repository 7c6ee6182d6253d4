package com.adsdk.core;

import android.os.AsyncTask;

/** The screens' background tasks: doInBackground off the main thread, the rest on it. */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public boolean isFinished() {
        return getStatus() == Status.FINISHED;
    }

    /** Cancels the task, interrupting doInBackground. */
    public void cancel() {
        cancel(true);
    }
}
