package com.common;

import android.arch.lifecycle.LifecycleObserver;

/**
 * A presenter (or model) that follows its view's lifecycle; onCreate prepares its data (nothing
 * unless the presenter has data to prepare).
 */
public interface PresenterLifecycle extends LifecycleObserver {
    default void onCreate() {
    }
}
