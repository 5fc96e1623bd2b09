/*
 * Static access to two private preference files. The first holds flags and remembered values: GPU
 * model and vendor, per-tool optimization times, guide and red-dot flags, the first-run flag, and
 * the local push counters. The second holds only the battery-saver selections, as
 * package-to-boolean entries. Push throttling rests on two separate records: markLocalPushShown
 * counts pushes per day and in total, and updateLocalPushTime stores the time of the last push.
 * isRegularPushBlocked and isLocalPushBlocked each read one of these, so code that shows a push
 * needs both writers for both checks to hold. Every write uses apply, which is asynchronous but
 * visible at once to later reads.
 */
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
    private static final String KEY_WIDGETS_SEEN = "widgets_seen";
    private static final String KEY_INITIALIZED = "initialized";
    private static final String KEY_PUSH_COUNT = "local_push_count";
    private static final String KEY_PUSH_TIME = "local_push_time";
    private static final String KEY_PUSH_DAY = "local_push_day";
    private static final String KEY_PUSH_DAY_COUNT = "local_push_day_count";
    /** At most this many local pushes a day. */
    private static final int PUSHES_PER_DAY = 3;
    /** At least this long between two local pushes. */
    private static final long PUSH_GAP_MILLIS = 60 * 60 * 1000L;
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
        // Null until a value has been saved.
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
            // Every entry in that file is expected to be a Boolean; any other stored type throws
            // ClassCastException here.
            selections.put(entry.getKey(), (Boolean) entry.getValue());
        }
        return selections;
    }

    public static void save(Map<String, Boolean> selections) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(SELECTIONS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Boolean> entry : selections.entrySet()) {
            // Keys absent from the map stay in the file, so save adds or overwrites entries but
            // never removes them.
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Whether the tool (junk_files, phone_booster, cpu_cooler, battery_saver) ran in the last half hour. */
    public static boolean isOptimized(String tool) {
        // A tool never marked reads 0 and counts as not optimized.
        long at = prefs().getLong(KEY_OPTIMIZED + tool, 0);
        // Marked at time t, a tool reads as optimized until just before t + 1,800,000 ms of
        // wall-clock time, so changes to the system clock shift this window.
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

    /** The status page was seen, so its red dot goes. */
    public static void markWidgetsSeen() {
        prefs().edit().putBoolean(KEY_WIDGETS_SEEN, true).apply();
    }

    public static boolean hasRedDot() {
        return !prefs().getBoolean(KEY_WIDGETS_SEEN, false);
    }

    /** Whether the first-run set-up ran. */
    public static boolean isInitialized() {
        return prefs().getBoolean(KEY_INITIALIZED, false);
    }

    public static void markInitialized() {
        prefs().edit().putBoolean(KEY_INITIALIZED, true).apply();
    }

    /** The notification cleaner needs a notification listener (Android 4.3 and later). */
    public static boolean isNotificationCleanSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** How many local pushes were shown in all; the next one is picked from it. */
    public static int getLocalPushCount() {
        return prefs().getInt(KEY_PUSH_COUNT, 0);
    }

    public static void markLocalPushShown() {
        // Day index counted in UTC days since the epoch, so the daily count rolls over at midnight
        // UTC rather than local midnight.
        long day = System.currentTimeMillis() / (24 * 60 * 60 * 1000L);
        SharedPreferences prefs = prefs();
        // The day count continues only when the stored day is today; otherwise it restarts at 0,
        // so the first push of a new day stores 1.
        int today = prefs.getLong(KEY_PUSH_DAY, -1) == day ? prefs.getInt(KEY_PUSH_DAY_COUNT, 0) : 0;
        // Total count, day and day count are written in one edit, so they are applied together.
        prefs.edit().putInt(KEY_PUSH_COUNT, getLocalPushCount() + 1)
                .putLong(KEY_PUSH_DAY, day).putInt(KEY_PUSH_DAY_COUNT, today + 1).apply();
    }

    public static void updateLocalPushTime() {
        prefs().edit().putLong(KEY_PUSH_TIME, System.currentTimeMillis()).apply();
    }

    /** The last local push was less than an hour ago. */
    public static boolean isLocalPushBlocked() {
        // A time never recorded reads 0, which lies far in the past, so the first push is not
        // blocked.
        return System.currentTimeMillis() - prefs().getLong(KEY_PUSH_TIME, 0) < PUSH_GAP_MILLIS;
    }

    /** Today's local pushes reached the daily limit. */
    public static boolean isRegularPushBlocked() {
        long day = System.currentTimeMillis() / (24 * 60 * 60 * 1000L);
        // A stored day other than today means no pushes yet today; with three already counted
        // today, the limit is reached.
        return prefs().getLong(KEY_PUSH_DAY, -1) == day && prefs().getInt(KEY_PUSH_DAY_COUNT, 0) >= PUSHES_PER_DAY;
    }
}
