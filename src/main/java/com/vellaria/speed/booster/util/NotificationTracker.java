/*
 * Each trackLocalPush call writes one local_push_shown event to the log through EventLogger.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;

/**
 * Counts the notifications the app posts, for analytics.
 */
public final class NotificationTracker {

    private NotificationTracker() {
    }

    public static void trackLocalPush(Context context) {
        EventLogger.logEvent("local_push_shown");
    }
}
