/*
 * Writes ad revenue and ad events to the Android log under one tag; this class sends nothing
 * elsewhere.
 */
package com.vellaria.ad.manager;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Ad analytics: revenue and ad events go to the log.
 */
final class AdLogger {

    private static final String TAG = "AdLogger";

    private AdLogger() {
    }

    static void logAdPaidEvent(AdValue value, String adapterClassName) {
        Log.i(TAG, "paid " + value.getValueMicros() + " micros from " + adapterClassName);
    }

    static void loadPurchaseAdPaidEvent(AdValue value, double extra) {
        // Micros are millionths, so dividing by 1,000,000 gives whole units before extra is added:
        // 2,500,000 micros with extra 0.5 logs 3.0.
        Log.i(TAG, "paid total " + (value.getValueMicros() / 1000000d + extra));
    }

    static String getNetworkFromAd(ResponseInfo info) {
        // A missing response gives "unknown"; otherwise the mediation adapter's class name stands
        // for the network.
        return info == null ? "unknown" : info.getMediationAdapterClassName();
    }

    static void logEvent(String eventName, String format, String value, String comment, String extension) {
        Log.i(TAG, eventName + " " + format + " " + value + " " + comment + " " + extension);
    }
}
