/*
 * Contract for checking whether system bars are hidden for a context and orientation, on top of
 * ActionHandler.
 */
package com.adsdk.core;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface BarVisibilityChecker extends ActionHandler {
    boolean isBarHidden(@NotNull Context context, boolean isPortrait);
}
