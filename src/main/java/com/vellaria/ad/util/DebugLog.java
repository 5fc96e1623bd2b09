/*
 * Thin wrapper that sends debug messages to Log.d.
 */
package com.vellaria.ad.util;

import android.util.Log;

public final class DebugLog {

    private DebugLog() {
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
