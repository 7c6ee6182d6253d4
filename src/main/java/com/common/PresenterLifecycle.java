package com.common;

import android.arch.lifecycle.LifecycleObserver;

/**
 * A presenter (or model) that follows its view's lifecycle; onCreate prepares its data.
 */
public interface PresenterLifecycle extends LifecycleObserver {
    void onCreate();
}
