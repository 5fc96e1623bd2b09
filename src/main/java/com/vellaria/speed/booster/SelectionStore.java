package com.vellaria.speed.booster;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Small preference store for the app's flags and remembered values.
 */
public final class SelectionStore {

    private static final String PREFS = "selection_store";
    private static final String SELECTIONS = "app_selections";
    private static final String KEY_OPTIMIZED = "optimized_";
    private static final String KEY_SHORTCUT_GUIDE = "shortcut_guide_shown";
    /** How long a tool counts as recently optimized. */
    private static final long OPTIMIZED_MILLIS = 30 * 60 * 1000L;
    private static final String KEY_GPU_MODEL = "gpu_model";
    private static final String KEY_GPU_VENDOR = "gpu_vendor";

    private SelectionStore() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getGpuModel() {
        return prefs().getString(KEY_GPU_MODEL, null);
    }

    public static String getGpuVendor() {
        return prefs().getString(KEY_GPU_VENDOR, null);
    }

    public static void saveGpuModel(String model) {
        prefs().edit().putString(KEY_GPU_MODEL, model).apply();
    }

    public static void saveGpuVendor(String vendor) {
        prefs().edit().putString(KEY_GPU_VENDOR, vendor).apply();
    }

    /** The apps the user kept or dropped in the battery saver, by package. */
    public static Map<String, Boolean> load() {
        Map<String, Boolean> selections = new HashMap<>();
        for (Map.Entry<String, ?> entry : App.getInstance().getSharedPreferences(SELECTIONS, Context.MODE_PRIVATE)
                .getAll().entrySet()) {
            selections.put(entry.getKey(), (Boolean) entry.getValue());
        }
        return selections;
    }

    public static void save(Map<String, Boolean> selections) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(SELECTIONS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Boolean> entry : selections.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Whether the tool (junk_files, phone_booster, cpu_cooler, battery_saver) ran in the last half hour. */
    public static boolean isOptimized(String tool) {
        long at = prefs().getLong(KEY_OPTIMIZED + tool, 0);
        return at > 0 && System.currentTimeMillis() - at < OPTIMIZED_MILLIS;
    }

    public static void markOptimized(String tool) {
        prefs().edit().putLong(KEY_OPTIMIZED + tool, System.currentTimeMillis()).apply();
    }

    /** Whether the game box's shortcut guide was shown. */
    public static boolean isShortcutShown() {
        return prefs().getBoolean(KEY_SHORTCUT_GUIDE, false);
    }

    public static void setShortcutGuideShown(boolean shown) {
        prefs().edit().putBoolean(KEY_SHORTCUT_GUIDE, shown).apply();
    }
}
