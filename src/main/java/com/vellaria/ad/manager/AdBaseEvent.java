/*
 * Formats ad analytics context as semicolon-separated key=value text for logging calls; it has
 * only static helpers and cannot be instantiated.
 */
package com.vellaria.ad.manager;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Builds the extension text that ad analytics events carry.
 */
final class AdBaseEvent {

    private AdBaseEvent() {
    }

    static String getAdExtension(String entrance, String network, String adUnitId, String precisionType) {
        return "entrance=" + entrance + ";network=" + network + ";unit=" + adUnitId + ";precision=" + precisionType;
    }

    /**
     * A null rewarded ad gives an empty unit field instead of an exception; other null arguments
     * print as "null".
     */
    static String getRewardAdExtension(String entrance, RewardedAd ad, String extra) {
        return "entrance=" + entrance + ";unit=" + (ad == null ? "" : ad.getAdUnitId()) + ";extra=" + extra;
    }
}
