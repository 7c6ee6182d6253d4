/*
 * Loads up to three cached entries through CacheLoader, keeps them in three fixed slots, and
 * rebuilds the ordered items list from the non-null slots. Registering a listener always starts a
 * new load. When the load finishes, items are refreshed before listeners are told, and loaded is
 * set only after every listener has run. A single lazily created instance is built from
 * AppContext.
 */
package com.adsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {

	public List<CacheItem> items = new ArrayList<>();
	public List<Callback> listeners = new ArrayList<>();
	public CacheItem firstItem;
	public CacheItem secondItem;
	public CacheItem thirdItem;
	public boolean loaded;
	@SuppressLint("StaticFieldLeak")
	public static CacheManager instance;

	/**
	 * Builds the instance on the first call and returns that same object on later calls.
	 */
	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager(AppContext.get());
		}
		return instance;
	}

	public CacheManager(Context context) {
		this.context = context;
	}

	public Context context;

	public final void loadItems() {
        final long start = System.currentTimeMillis();
		new CacheLoader(context).load(0, new CacheLoader.LoadCallback() {
			@Override
			public void onLoaded(List<CacheItem> value) {
                DebugLog.log("cachemanager", "读取到 内容 appPowerConsInfoShowings size" + value.size());
				// Entries past the third are dropped: a list of five fills all three slots, and a
				// list of two leaves thirdItem null.
				firstItem = value.size() > 0 ? value.get(0) : null;
				secondItem = value.size() > 1 ? value.get(1) : null;
				thirdItem = value.size() > 2 ? value.get(2) : null;
				refreshItems();
				for (Callback listener : listeners) {
					listener.onLoaded();
				}
				loaded = true;
                DebugLog.log("timetest", "db time " + (System.currentTimeMillis() - start));
			}
		});
	}

	/**
	 * Rebuilds items in slot order, skipping null slots, and returns true if at least one slot was
	 * filled.
	 */
	public final boolean refreshItems() {
		items.clear();
		boolean hasData = false;
		if (firstItem != null) {
			items.add(firstItem);
			hasData = true;
		}
		if (secondItem != null) {
			items.add(secondItem);
			hasData = true;
		}
		if (thirdItem != null) {
			items.add(thirdItem);
			hasData = true;
		}
		return hasData;
	}

	/**
	 * A null listener is ignored, but a load still starts, so each call reloads even when data is
	 * already loaded.
	 */
	public void addListener(Callback listener) {
		if (listener != null) {
			listeners.add(listener);
		}
		loadItems();
	}

	public interface Callback {
		void onLoaded();
	}

}
