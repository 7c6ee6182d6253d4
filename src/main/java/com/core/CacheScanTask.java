package com.core;

import android.content.Context;

import com.common.DeepScanTask;

/**
 * The home tab's media scan: DeepScanTask's walk of storage into GlobalData's lists, told to the
 * home tab's Callback (onStart, then onComplete with the lists filled, then onFinish).
 */
public class CacheScanTask {

    public interface Callback {
        void onStart();

        void onComplete();

        void onFinish();
    }

    private final DeepScanTask task;
    private Callback callback;

    public CacheScanTask(Context context) {
        task = new DeepScanTask(context);
        task.setListener(new DeepScanTask.ScanListener() {
            @Override
            public void onScanStarted() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onScanUpdate() {
            }

            @Override
            public void onScanFinished() {
                if (callback == null) return;
                callback.onComplete();
                callback.onFinish();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        task.execute();
    }
}
