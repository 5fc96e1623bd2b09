package com.vellaria.speed.booster.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in shared preferences.
 */
public class AppSettings {

    private static final String PREFS = "app_settings";
    private static final String KEY_AD_FREE = "ad_free";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the user removed ads (the remove-ad purchase). */
    public static boolean isAdFree(Context context) {
        return prefs(context).getBoolean(KEY_AD_FREE, false);
    }

    public static void setAdFree(Context context, boolean adFree) {
        prefs(context).edit().putBoolean(KEY_AD_FREE, adFree).apply();
    }
}
