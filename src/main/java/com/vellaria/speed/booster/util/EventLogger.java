/*
 * Writes every event at info level under one log tag, with a fixed text format per method.
 */
package com.vellaria.speed.booster.util;

import android.util.Log;

/**
 * Analytics events; they go to the log.
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void logEvent(String event) {
        // The event name alone is the message.
        Log.i(TAG, event);
    }

    public static void logEvent(String category, String action, String label) {
        // Same output as logCategoryEvent, e.g. "clean/click/home".
        logCategoryEvent(category, action, label);
    }

    public static void logCategoryEvent(String category, String action, String label) {
        Log.i(TAG, category + "/" + action + "/" + label);
    }

    public static void logEventDetail(String event, String key, String value) {
        // Formats as "event key=value", the same text that logEventWithParam writes.
        Log.i(TAG, event + " " + key + "=" + value);
    }

    public static void logEventWithParam(String event, String param, String value) {
        Log.i(TAG, event + " " + param + "=" + value);
    }
}
