package com.common;

import android.arch.lifecycle.Lifecycle;

/**
 * The architecture-components Lifecycle under the name the presenters use: its nested
 * {@code Event} values mark the lifecycle callbacks of a presenter.
 */
public abstract class LifecycleEvent extends Lifecycle {
}
