/*
 * Stores the notification app list as a JSON array of objects with pkg, name and state, under the
 * key apps in the private preferences file notification_app_config. getConfig opens a new Config
 * over that file on each call. getAllApps parses the array back and getAppsByState filters its
 * result. saveApps replaces the whole array, so the last save wins.
 */
package com.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.core.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the notification settings list (apps and their on/off state) in SharedPreferences. */
public class AppConfigStore {

    public static final AppConfigStore INSTANCE = new AppConfigStore();

    public static AppConfigStore getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return new Config(AppContext.getContext().getSharedPreferences("notification_app_config", Context.MODE_PRIVATE));
    }

    public static class Config {
        public final SharedPreferences prefs;

        public Config(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Every stored app in the stored order; empty when nothing was saved yet. */
        public List<AppItem> getAllApps() {
            List<AppItem> apps = new ArrayList<>();
            try {
                // On a malformed entry, such as one without pkg, parsing stops there, and the apps
                // read before it are still returned.
                JSONArray array = new JSONArray(prefs.getString("apps", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    apps.add(new AppItem(o.getString("pkg"), o.optString("name"), o.optString("state")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return apps;
        }

        /** The stored apps whose state is one of states. */
        public List<AppItem> getAppsByState(String[] states) {
            List<String> wanted = Arrays.asList(states);
            List<AppItem> apps = new ArrayList<>();
            for (AppItem app : getAllApps()) {
                // Matching is by exact string equality, so with states {"off"} only apps stored as
                // off are kept.
                if (wanted.contains(app.getState())) {
                    apps.add(app);
                }
            }
            return apps;
        }

        public void saveApps(List<AppItem> apps) {
            JSONArray array = new JSONArray();
            try {
                for (AppItem app : apps) {
                    array.put(new JSONObject().put("pkg", app.getPackageName())
                            .put("name", app.getAppName()).put("state", app.getState()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // apply writes in the background; the new array replaces the stored one whole.
            prefs.edit().putString("apps", array.toString()).apply();
        }
    }
}
