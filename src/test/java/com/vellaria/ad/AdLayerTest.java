/*
 * Exercises the ad layer under Robolectric: a native ad manager's cache, the order of interstitial
 * callbacks, and the global switch that blocks ads. Loads finish through the main looper, so each
 * step idles it before checking. The managers come from getInstance and the block switch is
 * static, so state can carry from one test to the next; the @After resets the switch, and each
 * test removes its callback when done.
 */
package com.vellaria.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.rx.bus.RxBus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.manager.VellaRiaAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    @After
    public void unblock() {
        // Without this reset a test that blocks ads would leave every later test blocked.
        VellaRiaAd.setBlockAds(false);
    }

    @Test
    public void preloadedNativeAdIsServedFromCacheAndNotFetchedTwice() {
        NativeAdManager manager = NativeAdManager.getInstance("slot_cache", "unit_cache", "fb_cache");
        manager.preloadAd();
        // Runs the posted load work so the ad is in the cache before it is read.
        ShadowLooper.idleMainLooper();
        NativeAd cached = manager.getAdmobNativeAd();
        assertNotNull(cached);
        assertTrue(manager.hasLoadedAd());

        // A second preload while an ad is already held must keep that same object rather than
        // replace it.
        manager.preloadAd();
        ShadowLooper.idleMainLooper();
        assertSame(cached, manager.getAdmobNativeAd());

        List<AdLoadedEvent> events = new ArrayList<>();
        // Subscribed before fetchAd so the event the fetch posts is caught, and disposed right
        // after the wait so later posts are not counted.
        Disposable d = RxBus.getDefault().toObservable(AdLoadedEvent.class).subscribe(events::add);
        manager.fetchAd();
        // Advances the main looper's clock by 200 ms so work posted with a delay up to that long
        // also runs.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        d.dispose();
        // Exactly one event with status 1, and the cached ad still in place: the fetch serves the
        // preloaded ad instead of loading another.
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).status);
        assertSame(cached, manager.getAdmobNativeAd());
    }

    @Test
    public void interstitialCallbacksRunInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The callback is registered before the request so it sees the load as well as the show.
        InterstitialAdCallback callback = recorder(calls);
        BidIntersAdManager manager = BidIntersAdManager.getInstance();
        manager.addInterstitialCallback(callback);
        manager.requestInterstitialAd();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.canShowNoLimit());

        manager.showIntersAdNoLimit(activity, "test");
        // Ten simulated milliseconds let the callbacks posted by the show run.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        manager.removeInterstitialCallback(callback);
        // Only the first three calls are checked, so anything recorded after closed does not fail
        // the test.
        assertEquals("[loaded, opened, closed]", calls.subList(0, 3).toString());
    }

    @Test
    public void blockedAdsNeitherLoadNorShow() {
        // Set before any load, so every call below runs with ads blocked.
        VellaRiaAd.setBlockAds(true);
        NativeAdManager nativeManager = NativeAdManager.getInstance("slot_blocked", "unit_blocked", "fb_blocked");
        nativeManager.preloadAd();
        nativeManager.fetchAd();
        List<String> calls = new ArrayList<>();
        BidIntersAdManager manager = BidIntersAdManager.getInstance();
        InterstitialAdCallback callback = recorder(calls);
        manager.addInterstitialCallback(callback);
        manager.requestInterstitialAd();
        ShadowLooper.idleMainLooper();
        manager.showIntersAdNoLimit(Robolectric.buildActivity(Activity.class).setup().get(), "test");
        ShadowLooper.idleMainLooper();
        manager.removeInterstitialCallback(callback);

        assertNull(nativeManager.getAdmobNativeAd());
        assertFalse(manager.canShowNoLimit());
        // The recorded calls serve as the failure message, so any stray callback shows up by name.
        assertTrue(calls.toString(), calls.isEmpty());
    }

    /**
     * Appends one word per callback in arrival order, which the tests compare as text.
     */
    private static InterstitialAdCallback recorder(List<String> calls) {
        return new InterstitialAdCallback() {
            @Override
            public void onInterstitialAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onInterstitialAdFailed() {
                calls.add("failed");
            }

            @Override
            public void onInterstitialAdOpened() {
                calls.add("opened");
            }

            @Override
            public void onInterstitialAdClosed() {
                calls.add("closed");
            }
        };
    }
}
