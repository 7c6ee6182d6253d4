package com.adsdk.core;

import android.animation.AnimatorListenerAdapter;

/** An animator listener for callers that only override onAnimationEnd. */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
