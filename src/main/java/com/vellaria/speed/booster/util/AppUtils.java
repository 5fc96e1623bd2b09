package com.vellaria.speed.booster.util;

import android.content.Context;

import com.vellaria.speed.booster.service.NotificationService;

/**
 * First-run set-up of the app.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Runs once, on the first start: sets up the notification bar's channel. */
    public static void init(Context context) {
        NotificationService.createChannel(context);
    }
}
