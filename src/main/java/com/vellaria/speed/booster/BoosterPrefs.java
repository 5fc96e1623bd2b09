/*
 * Static access to one boolean in a private preferences file, read and written through the App
 * instance.
 */
package com.vellaria.speed.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The install tip's switch: whether APK files left behind by an install are offered for deletion.
 */
public final class BoosterPrefs {

    private static final String PREFS = "booster_prefs";
    private static final String KEY_AUTO_CLEAN = "auto_clean_apk";

    private BoosterPrefs() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAutoClean() {
        // Defaults to true, so the switch is on until it is turned off.
        return prefs().getBoolean(KEY_AUTO_CLEAN, true);
    }

    public static void setAutoClean(boolean autoClean) {
        // apply writes to disk in the background; the in-memory value changes at once.
        prefs().edit().putBoolean(KEY_AUTO_CLEAN, autoClean).apply();
    }
}
