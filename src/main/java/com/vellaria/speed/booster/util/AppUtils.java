/*
 * Static helpers: init creates the notification channel through NotificationService, and
 * isOtherUserApp is the filter the scan use cases apply to packages.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vellaria.speed.booster.service.NotificationService;

/**
 * First-run set-up of the app, and which apps the tools work on.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Runs once, on the first start: sets up the notification bar's channel. */
    public static void init(Context context) {
        NotificationService.createChannel(context);
    }

    /** Whether the app is one the user installed, other than this one. */
    public static boolean isOtherUserApp(Context context, ApplicationInfo info) {
        // Both tests must pass: a package flagged as system, or this app's own, gives false.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName());
    }
}
