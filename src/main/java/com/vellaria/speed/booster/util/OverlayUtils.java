package com.vellaria.speed.booster.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Checks for the special accesses the tools need.
 */
public final class OverlayUtils {

    private OverlayUtils() {
    }

    /** Usage access (to read which apps ran). */
    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
