/*
 * Listener for the interstitial manager's load, show and close results.
 */
package com.vellaria.ad.manager;

public interface InterstitialAdCallback {
    void onInterstitialAdLoaded();

    void onInterstitialAdFailed();

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();
}
