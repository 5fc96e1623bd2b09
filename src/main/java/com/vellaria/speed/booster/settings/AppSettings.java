package com.vellaria.speed.booster.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The recent battery percents the battery saver records: saved to memory, written out by
     * {@link #flush}.
     */
    public static final class BatteryHistoryStore {

        private static final String KEY_PERCENTS = "battery_percents";
        private static final String KEY_RECORDING = "battery_recording";
        private static List<Integer> pending;

        private BatteryHistoryStore() {
        }

        public static ArrayList<Integer> load(Context context) {
            if (pending != null) {
                return new ArrayList<>(pending);
            }
            ArrayList<Integer> percents = new ArrayList<>();
            String saved = prefs(context).getString(KEY_PERCENTS, "");
            if (!TextUtils.isEmpty(saved)) {
                for (String value : saved.split(",")) {
                    percents.add(Integer.parseInt(value));
                }
            }
            return percents;
        }

        public static boolean isRecording(Context context) {
            return prefs(context).getBoolean(KEY_RECORDING, true);
        }

        public static void save(Context context, List<Integer> percents) {
            pending = new ArrayList<>(percents);
        }

        public static void flush(Context context) {
            if (pending != null) {
                prefs(context).edit().putString(KEY_PERCENTS, TextUtils.join(",", pending)).apply();
            }
        }
    }
}
