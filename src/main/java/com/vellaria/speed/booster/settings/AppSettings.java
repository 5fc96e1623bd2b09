/*
 * Keeps every stored flag and small history in one private preferences file. Static helpers take
 * any Context, while the instance methods use the injected App. The nested holders group keys for
 * app opens, the recommend card, the rate dialog, the game box, and battery and CPU history in
 * that same file, so every key string must stay unique across them. Writes use apply(), so they
 * reach memory at once and disk later; the battery percents instead sit in a static field until
 * flush() writes them.
 */
package com.vellaria.speed.booster.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellaria.speed.booster.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The app's settings, kept in shared preferences.
 */
public class AppSettings {

    /**
     * Renaming this file name or any key leaves values stored under the old name unread, so those
     * settings fall back to their defaults.
     */
    private static final String PREFS = "app_settings";
    private static final String KEY_AD_FREE = "ad_free";
    private static final String KEY_INTERCEPTED_APPS = "intercepted_apps";
    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String KEY_NOTIFICATION_CLEAN = "notification_clean_enabled";
    private static final String KEY_NOTIFICATION_SWITCH_CHANGED = "notification_switch_changed";
    private static final String KEY_NOTIFICATIONS_CLEANED = "notifications_cleaned";
    private static final String KEY_CLEAN_PROMPT_SHOWN = "clean_prompt_shown";

    /**
     * Needed only by the instance methods; every instance reads and writes the same file, so
     * holding several is harmless.
     */
    private final App app;

    @Inject
    public AppSettings(App app) {
        this.app = app;
    }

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

    /** Whether the app's ongoing notification bar is on. */
    public static boolean isNotificationEnabled(Context context) {
        return prefs(context).getBoolean(KEY_NOTIFICATION_ENABLED, false);
    }

    /** Whether the notification bar switch was ever set. */
    public static boolean isNotificationSwitchChanged(Context context) {
        return prefs(context).getBoolean(KEY_NOTIFICATION_SWITCH_CHANGED, false);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        // The write also records that the switch was set, so isNotificationSwitchChanged turns
        // true even when false is written.
        prefs(context).edit().putBoolean(KEY_NOTIFICATION_ENABLED, enabled)
                .putBoolean(KEY_NOTIFICATION_SWITCH_CHANGED, true).apply();
    }

    /** The apps whose notifications the notification cleaner intercepts. */
    public static Set<String> getInterceptedApps(Context context) {
        // Returns a copy that callers may change, since the set from getStringSet must not be
        // modified in place; the result is empty when nothing was saved.
        return new HashSet<>(prefs(context).getStringSet(KEY_INTERCEPTED_APPS, new HashSet<>()));
    }

    public static void setInterceptedApps(Context context, Set<String> packages) {
        prefs(context).edit().putStringSet(KEY_INTERCEPTED_APPS, packages).apply();
    }

    public static AppSettings getInstance() {
        // Builds a new object on each call, which is cheap because all state lives in the
        // preferences.
        return new AppSettings(App.getInstance());
    }

    /** Whether the notification cleaner is switched on (it is unless the user turned it off). */
    public boolean isNotificationCleanEnabled() {
        return prefs(app).getBoolean(KEY_NOTIFICATION_CLEAN, true);
    }

    public void setNotificationCleanEnabled(boolean enabled) {
        prefs(app).edit().putBoolean(KEY_NOTIFICATION_CLEAN, enabled).apply();
    }

    /** Notifications were cleaned once, so the explaining header row is no longer shown. */
    public void markCleaned() {
        prefs(app).edit().putBoolean(KEY_NOTIFICATIONS_CLEANED, true).apply();
    }

    public boolean isHeaderDismissed() {
        // Reads the key that markCleaned sets, so once any clean ran, the header stays hidden for
        // good.
        return prefs(app).getBoolean(KEY_NOTIFICATIONS_CLEANED, false);
    }

    /** Clean-all asks first until the user ticks the dialog's box to clean without asking. */
    public boolean isAutoClear() {
        // Inverted: true until markPromptShown stores the flag, and false from then on.
        return !prefs(app).getBoolean(KEY_CLEAN_PROMPT_SHOWN, false);
    }

    public void markPromptShown() {
        prefs(app).edit().putBoolean(KEY_CLEAN_PROMPT_SHOWN, true).apply();
    }

    /** How many times the app was opened. */
    public static final class StatusChecker {

        private static final String KEY_OPENS = "app_opens";

        private StatusChecker() {
        }

        /** Counts one more open. */
        public static void refresh(Context context) {
            // Reads and then writes, starting from 0, so the first open stores 1.
            prefs(context).edit().putInt(KEY_OPENS, getState(context) + 1).apply();
        }

        public static int getState(Context context) {
            return prefs(context).getInt(KEY_OPENS, 0);
        }
    }

    /** The recommend card on the status page, which the user can close for good. */
    public static final class RecommendPrefs {

        private static final String KEY_CLOSED = "recommend_closed";

        private RecommendPrefs() {
        }

        public static void close(Context context) {
            prefs(context).edit().putBoolean(KEY_CLOSED, true).apply();
        }

        public static boolean isClosed(Context context) {
            return prefs(context).getBoolean(KEY_CLOSED, false);
        }
    }

    /** The rate dialog: how often it was shown and what the user chose. */
    public static final class RateTracker {

        private static final String KEY_SHOWN_COUNT = "rate_shown_count";
        private static final String KEY_FEEDBACK = "rate_feedback";
        private static final String KEY_STORE_VISIT = "rate_store_visit";

        private RateTracker() {
        }

        public static void recordDialogShown(Context context) {
            // The counter starts at 0, so after the first show it holds 1.
            prefs(context).edit().putInt(KEY_SHOWN_COUNT, prefs(context).getInt(KEY_SHOWN_COUNT, 0) + 1).apply();
        }

        public static void recordFeedback(Context context) {
            prefs(context).edit().putBoolean(KEY_FEEDBACK, true).apply();
        }

        public static void recordStoreVisit(Context context) {
            prefs(context).edit().putBoolean(KEY_STORE_VISIT, true).apply();
        }
    }

    /** The game box: which apps are games, the preferred one and the launches. */
    public static final class GameSettings {

        /**
         * Two independent sets, each returned as a copy the caller may change, and empty when
         * never saved.
         */
        private static final String KEY_SELECTED = "games_selected";
        private static final String KEY_UNSELECTED = "games_unselected";
        private static final String KEY_PREFERRED = "game_preferred";
        /**
         * Prefix: each game's count lives under its own key, "game_launches_" followed by the
         * package name.
         */
        private static final String KEY_LAUNCHES = "game_launches_";

        private GameSettings() {
        }

        public static Set<String> getSelectedGames(Context context) {
            return new HashSet<>(prefs(context).getStringSet(KEY_SELECTED, new HashSet<>()));
        }

        public static Set<String> getUnselectedGames(Context context) {
            return new HashSet<>(prefs(context).getStringSet(KEY_UNSELECTED, new HashSet<>()));
        }

        public static void saveSelectedGames(Context context, Set<String> games) {
            prefs(context).edit().putStringSet(KEY_SELECTED, games).apply();
        }

        public static void saveUnselectedGames(Context context, Set<String> apps) {
            prefs(context).edit().putStringSet(KEY_UNSELECTED, apps).apply();
        }

        /** Saves the game the user picked last, which is the preferred one. */
        public static void saveSelectedGame(Context context, String packageName) {
            prefs(context).edit().putString(KEY_PREFERRED, packageName).apply();
        }

        public static String getPreferredGame(Context context) {
            // Null until a game was picked.
            return prefs(context).getString(KEY_PREFERRED, null);
        }

        /** Counts a launch of the game. */
        public static void recordLaunchedGame(Context context, String packageName) {
            SharedPreferences prefs = prefs(context);
            prefs.edit().putInt(KEY_LAUNCHES + packageName, prefs.getInt(KEY_LAUNCHES + packageName, 0) + 1).apply();
        }
    }

    /**
     * The recent battery percents the battery saver records: saved to memory, written out by
     * {@link #flush}.
     */
    public static final class BatteryHistoryStore {

        private static final String KEY_PERCENTS = "battery_percents";
        private static final String KEY_RECORDING = "battery_recording";
        private static final String KEY_CPU_HISTORY = "cpu_history_";
        /**
         * The latest list given to save(), or null before the first save in this process. flush
         * does not clear it, so later loads in the same process keep reading memory.
         */
        private static List<Integer> pending;

        private BatteryHistoryStore() {
        }

        public static ArrayList<Integer> load(Context context) {
            if (pending != null) {
                // Returns a copy, so callers cannot change the pending list through it.
                return new ArrayList<>(pending);
            }
            ArrayList<Integer> percents = new ArrayList<>();
            // Stored as comma-joined ints, e.g. [80, 75, 70] is "80,75,70"; a missing or empty
            // value gives an empty list.
            String saved = prefs(context).getString(KEY_PERCENTS, "");
            if (!TextUtils.isEmpty(saved)) {
                for (String value : saved.split(",")) {
                    percents.add(Integer.parseInt(value));
                }
            }
            return percents;
        }

        public static boolean isRecording(Context context) {
            // Defaults to true, so recording is on until false is stored.
            return prefs(context).getBoolean(KEY_RECORDING, true);
        }

        public static void save(Context context, List<Integer> percents) {
            // Copies the list, so the caller's later changes are not kept; nothing reaches disk
            // before flush, and percents not yet flushed are gone when the process ends.
            pending = new ArrayList<>(percents);
        }

        /** The CPU section's frequency history (MHz) of one core; kept apart from the percents. */
        public static List<Long> getHistory(Context context, int cpuIndex) {
            List<Long> history = new ArrayList<>();
            // One key per core, e.g. "cpu_history_0" for core 0, in the same comma format as the
            // percents.
            String saved = prefs(context).getString(KEY_CPU_HISTORY + cpuIndex, "");
            if (!TextUtils.isEmpty(saved)) {
                for (String value : saved.split(",")) {
                    history.add(Long.parseLong(value));
                }
            }
            return history;
        }

        public static void addCpuFrequency(Context context, int cpuIndex, long mhz, int keep) {
            List<Long> history = getHistory(context, cpuIndex);
            history.add(mhz);
            // Keeps only the newest keep values: with [a, b, c] and keep 3, adding d gives size 4
            // and subList(1, 4) = [b, c, d].
            if (history.size() > keep) {
                history = history.subList(history.size() - keep, history.size());
            }
            prefs(context).edit().putString(KEY_CPU_HISTORY + cpuIndex, TextUtils.join(",", history)).apply();
        }

        public static void flush(Context context) {
            // Does nothing when save was never called in this process, leaving the stored percents
            // as they are.
            if (pending != null) {
                prefs(context).edit().putString(KEY_PERCENTS, TextUtils.join(",", pending)).apply();
            }
        }
    }
}
