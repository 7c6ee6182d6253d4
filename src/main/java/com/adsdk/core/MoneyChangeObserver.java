package com.adsdk.core;

/** Told when the user's balance changes (DrawQuota.addObserver). */
public abstract class MoneyChangeObserver extends ValueChangeListenerBase {
    public MoneyChangeObserver(String key, String tag) {
        super(key, tag);
    }

    public abstract void onChange();

    @Override
    public void notifyChanged() {
        onChange();
    }
}
