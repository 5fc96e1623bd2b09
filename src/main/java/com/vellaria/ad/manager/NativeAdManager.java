/*
 * Keeps one AdMob native-ad loader and at most one cached native ad per key, with managers held in
 * a static map keyed by slot id or, when the slot id is empty, by a hash of the two ids. fetchAd,
 * preloadAd and requestForce first check ad blocking and network, then requestAdmob either starts
 * a load or reports the cached ad. The AdLoader callbacks update admobNativeAd, isAmRequesting and
 * the RateLimiter, and their events reach RxBus 100 ms later on the main thread unless
 * isNeedSendEvent is off. destroy drops the ad and unregisters the manager, so ads that arrive
 * afterwards are destroyed.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import androidx.core.util.ObjectsCompat;

import com.common.rx.bus.RxBus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.event.AdClickedEvent;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.Helper;
import com.vellaria.ad.util.RateLimiter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class NativeAdManager {
    /**
     * Built by initAmAd. It stays null when admobId was null or the build threw, and then
     * requestAdmob never loads.
     */
    private AdLoader amAdLoader = null;
    private String admobId;
    private String facebookId;
    private String slotId;
    private String showEntrance;
    /**
     * The single cached ad. Each arriving ad replaces it, and a click, destroyAd, destroy or an
     * admob id change in updateAd clears it.
     */
    private NativeAd admobNativeAd = null;
    /**
     * Set once a load starts and cleared by either load callback or by an exception in
     * requestAdmob. While it is set, non-forced requests return early.
     */
    private boolean isAmRequesting = false;
    /**
     * Managers shared across the process: getInstance adds entries and destroy removes them. The
     * ad callback checks this map to tell whether its manager is still live.
     */
    private static Map<String, NativeAdManager> sManagers = new HashMap<>();
    private boolean isNeedSendEvent = true;
    /**
     * Main-looper handler, so RxBus posts from postEvent always run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    private RateLimiter<String> keyLimiter;

    /**
     * When the slot config exists and has adIds, its ids win over the ids passed in. The loader is
     * built at the end, once the ids are final.
     */
    private NativeAdManager(String slotId, String admobId, String facebookId, boolean isBanner, @NonNull RateLimiter<String> keyLimiter) {
        this.slotId = slotId;
        this.keyLimiter = keyLimiter;

        AdSlotModel adSlotModel = getAdSlotConfig();
        if (adSlotModel != null && adSlotModel.adIds != null) {
            this.admobId = adSlotModel.adIds.admobId;
            this.facebookId = adSlotModel.adIds.fbId;
        } else {
            this.admobId = admobId;
            this.facebookId = facebookId;
        }
        initAmAd();
    }

    /**
     * Example: slot "home" gives key "home", while a null or empty slot gives the string form of
     * the hash of both ids, so equal id pairs share one manager.
     */
    private static String generateManagerKey(String slotId, String admobId, String facebookId) {
        return TextUtils.isEmpty(slotId) ? String.valueOf(ObjectsCompat.hash(admobId, facebookId)) : slotId;
    }

    /**
     * 获取某个slot的广告管理器，广告slot只是一个标识，管理器可以并发缓存多个slot的广告，
     * 但一个slot的广告位只有一个
     *
     * @param slotId   广告slot
     * @param admobId  admobID
     * @param facebookId facebookID
     * @param isBanner 是否是Banner类型
     * @param keyLimiter 广告缓存时间限制器
     */
    public static NativeAdManager getInstance(String slotId, String admobId, String facebookId, boolean isBanner, RateLimiter<String> keyLimiter) {
        // Checks twice, inside and outside the class lock, so concurrent first calls create only
        // one manager. For a manager that already exists, the ids passed in are ignored and only
        // the limiter is merged in, or installed if it has none.
        String finalKey = generateManagerKey(slotId, admobId, facebookId);
        if (sManagers.get(finalKey) == null) {
            synchronized (NativeAdManager.class) {
                if (sManagers.get(finalKey) == null) {
                    // The limiter only matters when the manager is created. If the caller gives
                    // none, a clone of VellaRiaAd.sRateLimiter is used instead.
                    RateLimiter<String> rateLimiter = keyLimiter == null ? VellaRiaAd.sRateLimiter.clone() : keyLimiter;
                    NativeAdManager nativeAdManager = new NativeAdManager(slotId, admobId, facebookId, isBanner, rateLimiter);
                    sManagers.put(finalKey, nativeAdManager);
                    return nativeAdManager;
                }
            }
        }

        NativeAdManager nativeAdManager = sManagers.get(finalKey);
        if (nativeAdManager.keyLimiter != null && keyLimiter != null) {
          nativeAdManager.keyLimiter = nativeAdManager.keyLimiter.merge(keyLimiter);
        }  else if (nativeAdManager.keyLimiter == null){
            nativeAdManager.keyLimiter = keyLimiter;
        }
        return nativeAdManager;
    }

    public static NativeAdManager getInstance(String slotId, String admobId, String facebookId, boolean isBanner) {
        return getInstance(slotId, admobId, facebookId, isBanner, null);
    }

    public static NativeAdManager getInstance(String slotId, String admobId, String facebookId) {
        return getInstance(slotId, admobId, facebookId, false);
    }

    /**
     * Without a slot id, the manager is keyed by the id hash and has no slot config.
     */
    public static NativeAdManager getInstance(String admobId, String facebookId) {
        return getInstance(null, admobId, facebookId, false);
    }

    private void initAmAd() {
        // With no admob id, no loader exists, so every requestAdmob call returns early.
        if (null == admobId) {
            return;
        }

        try {
            // The slot id is used as the entrance field in every logged event.
            showEntrance = slotId;
            DebugLog.logD("CCCNative", "init admob " + slotId + " = " + admobId);
            amAdLoader = new AdLoader.Builder(VellaRiaAd.applicationContext, admobId)
                    .forNativeAd((NativeAd nativeAd) -> {
                        try {
                            // When no manager is registered under this key any more (for example
                            // after destroy), the arriving ad is destroyed and not cached.
                            String finalKey = generateManagerKey(slotId, admobId, facebookId);
                            if (!TextUtils.isEmpty(finalKey) && sManagers.get(finalKey) == null) {
                                nativeAd.destroy();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A delivered ad ends the in-flight state and replaces the cached ad.
                        isAmRequesting = false;
                        admobNativeAd = nativeAd;

                        // admob原生广告支付回调
                        nativeAd.setOnPaidEventListener(adValue -> {
                            try {
                                AdLogger.logAdPaidEvent(adValue, nativeAd.getResponseInfo() == null ?
                                        "unknown" : nativeAd.getResponseInfo().getMediationAdapterClassName());
                                AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
                                logBigQueryEvent("AdRevenue", showEntrance, adValue, "广告收益");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        // Recording the load makes hasLoadedAd and fetchAd treat this ad as fresh
                        // until the limiter says otherwise.
                        keyLimiter.record(admobId);
                        postEvent(AdLoadedEvent.getEvent(slotId, admobId, 2));
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Clearing the flag lets the next request start a new load.
                            isAmRequesting = false;
                            DebugLog.logD("CCCNative", "onAdFailedToLoad:" + adError.getMessage());
                            postEvent(AdLoadedEvent.getEvent(slotId, admobId, 4));
                        }

                        @Override
                        public void onAdImpression() {
                            DebugLog.logD("CCCNative", "onAdImpression");
                            // Logged only while an ad is cached, because logBigQueryEvent returns
                            // early without one.
                            logBigQueryEvent("ShowAdBegin", showEntrance, "展示原生广告");
                        }

                        @Override
                        public void onAdOpened() {
                            // A click is logged while the ad is still held (the log reads it), then
                            // drops the ad and starts a forced reload. Events are re-enabled so the
                            // click and the next load reach listeners even after preloadAd silenced
                            // them.
                            logBigQueryEvent("ClickAd", showEntrance, "点击原生广告");
                            admobNativeAd = null;
                            isNeedSendEvent = true;
                            postEvent(AdClickedEvent.getEvent(admobId));
                            requestAdmob(true);
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLoaded() {
                            DebugLog.logD("CCCNative", "onAdLoaded");
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logBigQueryEvent(String eventName, String entrance, String comment) {
        logBigQueryEvent(eventName, entrance, null, comment);
    }

    /**
     * Returns without logging when no ad is cached, because the network name comes from its
     * response info. Revenue is micros divided by one million in US format. Example: 1234567
     * micros gives "1.234567".
     */
    private void logBigQueryEvent(String eventName, String entrance, AdValue value, String comment) {
        try {
            if (admobNativeAd == null) {
                return;
            }

            String networkName = AdLogger.getNetworkFromAd(admobNativeAd.getResponseInfo());
            String ecpm = "";
            String precisionType = "";
            if (value != null) {
                double revenue = value.getValueMicros();
                revenue = revenue / 1000000f;
                DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat decimalFormat = new DecimalFormat("0.000000", decimalFormatSymbols);
                ecpm = decimalFormat.format(revenue);
                precisionType = String.valueOf(value.getPrecisionType());
            }
            AdLogger.logEvent(eventName, "Native", ecpm, comment, AdBaseEvent.getAdExtension(entrance, networkName, admobId, precisionType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both gates are needed: ads must not be blocked and the network must be connected.
     */
    private boolean shouldRequestAd() {
        if (VellaRiaAd.isBlockAds()) {
            return false;
        }

        if (!Helper.isNetWorkConnected(VellaRiaAd.applicationContext)) {
            return false;
        }

        return true;
    }

    /**
     * Acts only on the ad this manager currently holds, and ignores any other object. Resetting
     * the limiter makes the next fetch load a new ad.
     */
    public void destroyAd(Object nativeAd) {
        try {
            if (nativeAd instanceof NativeAd
                    && nativeAd == admobNativeAd) {
                keyLimiter.reset(admobId);
                ((NativeAd) nativeAd).destroy();
                admobNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides dropping the ad, removes this manager from the map, so a later getInstance builds a
     * new one and ads arriving late are destroyed.
     */
    public void destroy() {
        try {
            if (null != admobNativeAd) {
                admobNativeAd.destroy();
                admobNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String finalKey = generateManagerKey(slotId, admobId, facebookId);
            if (sManagers != null && finalKey != null) {
                sManagers.remove(finalKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAd() {
        fetchAd(true, true);
    }

    /**
     * Null when there is no slot id or no config for the slot.
     */
    public AdSlotModel getAdSlotConfig() {
        if (null != slotId) {
            return VellaRiaAd.slotConfig.get(slotId);
        }

        return null;
    }

    public NativeAd getAdmobNativeAd() {
        return admobNativeAd;
    }

    /**
     * native广告缓存时间间隔
     */
    public final long getCacheTime() {
        // Taken from the limiter, so replacing it with setKeyLimiter or merging in getInstance
        // changes this value.
        return keyLimiter.getTimeout();
    }

    /**
     * True only when an ad is held and the limiter does not yet ask for a refetch.
     */
    public boolean hasLoadedAd() {
        return admobNativeAd != null
                && !keyLimiter.shouldFetch(admobId);
    }

    /**
     * The flag is checked when the event is posted, not when it is delivered 100 ms later.
     */
    public void postEvent(Object event) {
        if (isNeedSendEvent) {
            handler.postDelayed(() -> {
                RxBus.getDefault().post(event);
            }, 100);
        }
    }

    public void preloadAd() {
        // A preload loads silently, and only when no fresh ad is cached or in flight. Events stay
        // off until fetchAd, requestForce or an ad click turns them on again.
        isNeedSendEvent = false;
        if (!shouldRequestAd()) {
            return;
        }

        requestAdmob(false);
    }

    /**
     * A forced reload skips the in-flight check and the freshness check. Otherwise a load starts
     * only when the limiter asks for one or no ad is held. Example: not forced, ad held,
     * shouldFetch false, so a code 1 event is posted and nothing loads.
     */
    protected void requestAdmob(boolean isNeedReload) {
        DebugLog.logD("CCCNative", "requestAdmob " + slotId + " = " + admobId);
        try {
            if (!VellaRiaAd.isHasInit()) {
                return;
            }

            if (VellaRiaAd.isBlockAds()) {
                return;
            }

            if (TextUtils.isEmpty(admobId)) {
                return;
            }

            if (null == amAdLoader || (!isNeedReload && isAmRequesting)) {
                return;
            }

            if (isNeedReload
                    || keyLimiter.shouldFetch(admobId)
                    || null == admobNativeAd) {
                AdRequest.Builder builder = new AdRequest.Builder();

                amAdLoader.loadAd(builder.build());
                // The flag is set only after loadAd returns; if loadAd throws, the catch below
                // clears it.
                isAmRequesting = true;
            } else {
                postEvent(new AdLoadedEvent(slotId, admobId, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAmRequesting = false;
        }
    }

    /**
     * Unlike preloadAd, this turns events on and always reloads, even when a fresh ad is held or a
     * load is in flight.
     */
    public void requestForce() {
        if (!shouldRequestAd()) {
            return;
        }

        isNeedSendEvent = true;
        requestAdmob(true);
    }

    public void setKeyLimiter(RateLimiter<String> keyLimiter) {
        this.keyLimiter = keyLimiter;
    }

    /**
     * The cached ad is dropped and the loader rebuilt only when the admob id changes. The facebook
     * id is updated whenever adIds is present.
     */
    public void updateAd(AdSlotModel adSlotModel) {
        if (null != adSlotModel && adSlotModel.adIds != null) {

            if (!ObjectsCompat.equals(admobId, adSlotModel.adIds.admobId)) {
                admobId = adSlotModel.adIds.admobId;

                if (null != admobNativeAd) {
                    admobNativeAd.destroy();
                    admobNativeAd = null;
                }

                isAmRequesting = false;

                initAmAd();
            }

            facebookId = adSlotModel.adIds.fbId;
        }
    }

    /**
     * Events are turned on before the gates, so they stay on even when the request is rejected. A
     * fresh cached ad is reported without loading; otherwise a non-forced request is made.
     */
    public void fetchAd(boolean requestFacebook, boolean requestAdmob) {
        isNeedSendEvent = true;

        if (!shouldRequestAd()) {
            return;
        }

        if (requestAdmob) {
            if (!TextUtils.isEmpty(admobId) && null != admobNativeAd && !keyLimiter.shouldFetch(admobId)) {
                postEvent(new AdLoadedEvent(slotId, admobId, 1));
            } else {
                requestAdmob(false);
            }
        }
    }
}
