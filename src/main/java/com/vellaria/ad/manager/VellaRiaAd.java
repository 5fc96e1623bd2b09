/*
 * Holds the ad library's process-wide state in static fields: the application context, a map from
 * slot name to its ad unit ids, a shared native-ad cache limiter, and the block and initialised
 * flags. init must run once early, as App.onCreate does, before other ad classes read
 * applicationContext or isHasInit. The block flag may change at any time, and BidIntersAdManager
 * reads it before loading and before showing.
 */
package com.vellaria.ad.manager;

import android.content.Context;

import com.common.rx.bus.RxBus;
import com.google.android.gms.ads.MobileAds;
import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.speed.booster.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Entry of the ad library: the application context, the slot configuration, the default cache
 * limiter of native ads and the switch that blocks every ad.
 */
public final class VellaRiaAd {

    public static Context applicationContext;
    public static Map<String, AdSlotModel> slotConfig = new HashMap<>();
    /**
     * Shared limiter keyed by string; its records expire after 30 minutes.
     */
    public static RateLimiter<String> sRateLimiter = new RateLimiter<>(30, TimeUnit.MINUTES);

    /**
     * Volatile, so a change made on one thread is seen by ad calls on another without locking.
     */
    private static volatile boolean blockAds;
    private static volatile boolean hasInit;

    private VellaRiaAd() {
    }

    /** Initialises the SDK, maps each slot to its ad unit ids and posts {@link AdInitEvent}. */
    public static void init(Context context) {
        // Keeping only the application context avoids holding an activity in a static field.
        applicationContext = context.getApplicationContext();
        slotConfig.put(context.getString(R.string.slot_result),
                new AdSlotModel(context.getString(R.string.admob_result), context.getString(R.string.facebook_result)));
        RewardAdManager.getInstance().setMobRewardAdId(context.getString(R.string.admob_reward));
        MobileAds.initialize(applicationContext);
        // Set after MobileAds.initialize is called and before the event is posted, so AdInitEvent
        // subscribers already see isHasInit as true.
        hasInit = true;
        RxBus.getDefault().post(new AdInitEvent());
    }

    public static boolean isHasInit() {
        return hasInit;
    }

    public static boolean isBlockAds() {
        return blockAds;
    }

    public static void setBlockAds(boolean block) {
        blockAds = block;
    }
}
