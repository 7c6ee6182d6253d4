/*
 * Bridges the base listener to subclasses: notifyChanged forwards straight to the abstract
 * onChanged, and key and tag go unchanged to the base constructor.
 */
package com.core;

import com.adsdk.core.ValueChangeListenerBase;

/** Told when the user's balance changes (DrawQuota.addListener). */
public abstract class ValueChangeListener extends ValueChangeListenerBase {
    public ValueChangeListener(String key, String tag) {
        super(key, tag);
    }

    public abstract void onChanged();

    @Override
    public void notifyChanged() {
        onChanged();
    }
}
