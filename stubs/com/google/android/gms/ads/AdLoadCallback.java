/* Stand-in for Google Mobile Ads (play-services-ads): only the members the app calls; no network. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
