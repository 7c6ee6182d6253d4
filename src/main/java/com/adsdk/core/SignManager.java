package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** The daily sign-in record: the days signed, the last signed date and whether today's reward was doubled. */
public class SignManager {
    public static final SignManager instance = new SignManager();

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sign", Context.MODE_PRIVATE);
    }

    public int getCount(Context context) {
        return prefs(context).getInt("count", 0);
    }

    public String getDate(Context context) {
        return prefs(context).getString("date", "");
    }

    public void saveDate(Context context, String date) {
        prefs(context).edit().putString("date", date).putBoolean("doubled", false).apply();
    }

    public boolean isDoubled() {
        return prefs(AppContext.getContext()).getBoolean("doubled", false);
    }

    /** Counts one more signed day. */
    public void sign(Activity activity) {
        SharedPreferences sp = prefs(activity);
        sp.edit().putInt("count", sp.getInt("count", 0) + 1).apply();
    }
}
