package com.adsdk.core;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener the *_ViewBinding classes set: ButterKnife 8.8.1's DebouncingOnClickListener
 * under this name (subclasses implement doClick; a second click in the same frame is dropped).
 */
public abstract class ClickListenerAdapter extends DebouncingOnClickListener {
}
