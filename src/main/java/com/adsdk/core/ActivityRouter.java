package com.adsdk.core;

/**
 * Screens opened by name from places that cannot import them: the weather forecast and "history
 * today". The advanced-functions page's two network entries open these two (first: weather,
 * second: history). A screen not in this build is returned as null.
 */
public class ActivityRouter {

    public static final String WEATHER_ACTIVITY = "com.fentalix.otk.fuct.act.WTRA2";
    public static final String HISTORY_ACTIVITY = "com.fentalix.main.historytoday.HistoryTodayActivity";

    public static Class<?> getWeatherActivity() {
        return find(WEATHER_ACTIVITY);
    }

    public static Class<?> getHistoryActivity() {
        return find(HISTORY_ACTIVITY);
    }

    public static Class<?> getFirstScanActivity() {
        return getWeatherActivity();
    }

    public static Class<?> getSecondScanActivity() {
        return getHistoryActivity();
    }

    public static Class<?> find(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Called before the route keys (Constants) are read; they are static, so nothing is left to do. */
    public static void ensureInitialized() {
    }

    /** The "猜歌" tab's game: no such screen is in this app, so nothing opens. */
    public static void openGuessMusic() {
    }
}
