package com.common;

import android.arch.lifecycle.LifecycleOwner;

/**
 * A view whose lifecycle a presenter observes (BasePresenter registers itself with it).
 */
public interface LifecycleHost extends LifecycleOwner {
}
