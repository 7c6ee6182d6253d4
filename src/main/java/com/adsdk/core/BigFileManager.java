package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Holds the big-file ignore list, kept in the app's preferences so it lasts across runs. */
public final class BigFileManager {

    private static BigFileManager instance;
    private final IgnoreStore ignoreStore = new IgnoreStore();
    private final ResultCache resultCache = new ResultCache();

    private BigFileManager() {
    }

    public static synchronized BigFileManager getInstance() {
        if (instance == null) {
            instance = new BigFileManager();
        }
        return instance;
    }

    public IgnoreStore getIgnoreStore() {
        return ignoreStore;
    }

    public IgnoreStore getIgnoreHelper() {
        return ignoreStore;
    }

    /** The last scan's big files, shown again when the page reopens soon after. */
    public ResultCache getResultCache() {
        return resultCache;
    }

    public static final class ResultCache {

        private final List<BigFileItem> list = new ArrayList<>();

        public synchronized List<BigFileItem> getList() {
            return new ArrayList<>(list);
        }

        public synchronized void add(BigFileItem item) {
            list.add(item);
        }

        public synchronized void clear() {
            list.clear();
        }

        public synchronized void removeAll(List<BigFileItem> items) {
            list.removeAll(items);
        }

        /** Drops the given files, which have left storage. */
        public synchronized void update(List<BigFileItem> gone) {
            list.removeAll(gone);
        }
    }

    /** The files the user chose to keep out of big-file results. */
    public static final class IgnoreStore {

        private static final String PREFS = "big_file_ignore";
        private static final String KEY = "list";

        private SharedPreferences prefs() {
            return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        /** A fresh copy of the stored list. */
        public List<BigFileItem> getList() {
            String json = prefs().getString(KEY, null);
            List<BigFileItem> list = json == null ? null
                    : new Gson().<List<BigFileItem>>fromJson(json, new TypeToken<List<BigFileItem>>() {
                    }.getType());
            return list == null ? new ArrayList<BigFileItem>() : list;
        }

        public void addAll(List<BigFileItem> items) {
            List<BigFileItem> list = getList();
            for (BigFileItem item : items) {
                if (indexOf(list, item.getPath()) < 0) {
                    list.add(item);
                }
            }
            save(list);
        }

        public void remove(BigFileItem item) {
            List<BigFileItem> list = getList();
            int index = indexOf(list, item.getPath());
            if (index >= 0) {
                list.remove(index);
                save(list);
            }
        }

        private static int indexOf(List<BigFileItem> list, String path) {
            for (int i = 0; i < list.size(); i++) {
                String p = list.get(i).getPath();
                if (p != null && p.equals(path)) {
                    return i;
                }
            }
            return -1;
        }

        private void save(List<BigFileItem> list) {
            prefs().edit().putString(KEY, new Gson().toJson(list)).apply();
        }
    }
}
