/*
 * Keeps at most one loaded interstitial in a process-wide singleton and fans load and show results
 * out to registered listeners. requestInterstitialAd starts a load only when ads are allowed, the
 * SDK is initialised, a network is up and no ad is loaded or loading. The load callback then
 * either stores the ad or reports failure. showIntersAdNoLimit takes the stored ad, empties the
 * slot, attaches a full-screen callback and shows the ad. Closing it starts the next load, so an
 * ad can be ready again after each show. The requesting flag and the interstitialAd field together
 * keep loads from overlapping.
 */
package com.vellaria.ad.manager;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.Helper;
import com.vellaria.speed.booster.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Preloads one interstitial and shows it on request, telling the registered callbacks about the
 * load, the show and the close.
 */
public final class BidIntersAdManager {

    private static final String TAG = "BidIntersAd";
    private static final BidIntersAdManager INSTANCE = new BidIntersAdManager();

    /**
     * A copy-on-write list lets a listener add or remove itself from inside a callback while the
     * loop runs, without a ConcurrentModificationException.
     */
    private final List<InterstitialAdCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Non-null only between a successful load and the next show; the show path clears it.
     */
    private InterstitialAd interstitialAd;
    /**
     * True from the start of a load until one of the two load callbacks runs, so a second request
     * during a load returns early.
     */
    private boolean requesting;

    private BidIntersAdManager() {
    }

    public static BidIntersAdManager getInstance() {
        return INSTANCE;
    }

    public void addInterstitialCallback(InterstitialAdCallback callback) {
        // The same listener is never registered twice, so it is told of each event once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeInterstitialCallback(InterstitialAdCallback callback) {
        callbacks.remove(callback);
    }

    public void requestInterstitialAd() {
        // Skips when ads are blocked, the SDK is not yet initialised, a load is already running,
        // an ad is already waiting, or no network is connected.
        if (VellaRiaAd.isBlockAds() || !VellaRiaAd.isHasInit() || requesting || interstitialAd != null
                || !Helper.isNetWorkConnected(VellaRiaAd.applicationContext)) {
            return;
        }
        // Set before the asynchronous load starts, so calls made before a callback arrives are
        // ignored.
        requesting = true;
        InterstitialAd.load(VellaRiaAd.applicationContext,
                VellaRiaAd.applicationContext.getString(R.string.admob_interstitial),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        requesting = false;
                        // Stored before listeners are told, so a listener may show the ad at once
                        // from onInterstitialAdLoaded.
                        interstitialAd = ad;
                        for (InterstitialAdCallback callback : callbacks) {
                            callback.onInterstitialAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        requesting = false;
                        // A failure is only logged and reported; no retry is scheduled here, and
                        // the next requestInterstitialAd call loads again.
                        DebugLog.logD(TAG, "load failed: " + error.getMessage());
                        for (InterstitialAdCallback callback : callbacks) {
                            callback.onInterstitialAdFailed();
                        }
                    }
                });
    }

    /** An interstitial is loaded and ads are not blocked. */
    public boolean canShowNoLimit() {
        return interstitialAd != null && !VellaRiaAd.isBlockAds();
    }

    public void showIntersAdNoLimit(Activity activity, String placement) {
        if (!canShowNoLimit() || activity == null) {
            return;
        }
        // The field is cleared before the show, so the same ad is never shown twice and the reload
        // after closing is not stopped by the interstitialAd check.
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        DebugLog.logD(TAG, "show at " + placement);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                for (InterstitialAdCallback callback : callbacks) {
                    callback.onInterstitialAdOpened();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                for (InterstitialAdCallback callback : callbacks) {
                    callback.onInterstitialAdClosed();
                }
                // Starts loading the next ad once the current one is closed.
                requestInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failed show reports the same failure callback as a failed load and starts no
                // reload.
                for (InterstitialAdCallback callback : callbacks) {
                    callback.onInterstitialAdFailed();
                }
            }
        });
        ad.show(activity);
    }
}
