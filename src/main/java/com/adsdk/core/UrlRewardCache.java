/*
 * Keeps one process-wide map from an int cache id to a RewardListener held through a weak
 * reference, so a caller can find a listener by id without keeping it alive.
 */
package com.adsdk.core;

import android.util.SparseArray;

import com.zyt.med.internal.reward.urlreward.UrlRewardActivity;

import java.lang.ref.WeakReference;

public class UrlRewardCache {
    /*
    单例 维护 chashid : UrlRewardActivity
     */
    public volatile static UrlRewardCache instance;
    /**
     * Created only on the first putActivity, so it stays null until then.
     */
    public SparseArray<WeakReference<UrlRewardActivity.RewardListener>> activities;
    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one
     * instance.
     */
    public static UrlRewardCache getInstance() {
        if (instance == null) {
            synchronized (UrlRewardCache.class) {
                if (instance == null) {
                    instance = new UrlRewardCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null if nothing has been stored yet, the id is absent, or the listener has been
     * garbage-collected.
     */
    public UrlRewardActivity.RewardListener getActivity(int cacheid) {
        if (activities != null){
            WeakReference<UrlRewardActivity.RewardListener> acts = activities.get(cacheid);
            if (acts != null) {
                return acts.get();
            }
        }
        return null;
    }

    public void putActivity(int cacheid, UrlRewardActivity.RewardListener activity) {
        if (activities == null) {
            activities = new SparseArray<>();
        }
        // Storing under an id that already exists replaces the previous listener.
        activities.put(cacheid, new WeakReference<>(activity));
    }
}
