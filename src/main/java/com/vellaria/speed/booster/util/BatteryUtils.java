package com.vellaria.speed.booster.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Device memory, storage and process helpers.
 */
public final class BatteryUtils {

    private BatteryUtils() {
    }

    /** Stops the background processes of each package. */
    public static void killApps(Context context, List<String> packages) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (String pkg : packages) {
            manager.killBackgroundProcesses(pkg);
        }
    }
}
