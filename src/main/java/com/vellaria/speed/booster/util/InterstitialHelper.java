/*
 * Decides between showing and requesting an interstitial through the shared BidIntersAdManager
 * instance.
 */
package com.vellaria.speed.booster.util;

import android.app.Activity;

import com.vellaria.ad.manager.BidIntersAdManager;

/**
 * Shows the preloaded interstitial at a placement when one is ready.
 */
public final class InterstitialHelper {

    private InterstitialHelper() {
    }

    public static void show(Activity activity, String placement) {
        BidIntersAdManager manager = BidIntersAdManager.getInstance();
        if (manager.canShowNoLimit()) {
            manager.showIntersAdNoLimit(activity, placement);
        } else {
            // When none can be shown, a request is made and nothing is shown on this call.
            manager.requestInterstitialAd();
        }
    }
}
