/*
 * Loads and shows one AdMob rewarded ad at a time, usually through the lazily created shared
 * instance. setMobRewardAdId must be called first, because loadRewardAd fails without an id.
 * showRewardAd shows the held ad only when canShow allows it, forwarding full-screen and reward
 * callbacks to RewardedAdActionListener and logging them. Failure to show, dismissal and release
 * clear rewardedAd, so each ad is shown once and a new load is needed for the next one.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RewardAdManager {
    private static final String TAG = "RewardAdManager";
    private final String testAdmobAdId = "ca-app-pub-3940256099942544/5224354917";

    private static RewardAdManager singleton = null;
    private RewardedAd rewardedAd;
    private String mobRewardAdId;
    /**
     * Set on load and cleared when the ad is shown, dismissed or fails to show, so canShow turns
     * false as soon as display starts.
     */
    private boolean hasAdToShow = false;
    /**
     * Set at show time and read later by the paid listener, so revenue is logged under the latest
     * show's entrance.
     */
    private String adEntrance = null;

    /**
     * Checked twice, with the class lock in between, so concurrent first calls create one
     * instance.
     */
    public static RewardAdManager getInstance() {
        if (null == singleton) {
            synchronized (RewardAdManager.class) {
                if (null == singleton) {
                    singleton = new RewardAdManager();
                }
            }
        }
        return singleton;
    }

    public RewardAdManager() {
        initAd();
    }

    private void initAd() {
    }

    private boolean isRequestingAdmob = false;
    public void loadRewardAd(RewardedAdLoadListener loadCallback) {

        // Without an ad id, or while ads are blocked, the failure is delivered 500 ms later
        // through Rx, so the callback never runs inside this call.
        if (TextUtils.isEmpty(mobRewardAdId) || VellaRiaAd.isBlockAds()) {
            Observable.just("")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                if (null != loadCallback){
                    loadCallback.onRewardedAdFailedToLoad(new LoadAdError(-1, "no reward ad id", "domain",
                            new AdError(-1, "no reward ad id", "domain"), null));
                }
            });
            return;
        }

        // A second call made during a load returns with no callback, so only the first caller's
        // listener hears the result.
        if (isRequestingAdmob) {
            return;
        }
        isRequestingAdmob = true;
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(VellaRiaAd.applicationContext, mobRewardAdId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error.
                            isRequestingAdmob = false;
                            hasAdToShow = false;
                            rewardedAd = null;

                            if (null != loadCallback) {
                                loadCallback.onRewardedAdFailedToLoad(loadAdError);
                            }
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            isRequestingAdmob = false;
                            hasAdToShow = true;
                            RewardAdManager.this.rewardedAd = rewardedAd;
                            // Revenue is logged only while rewardedAd is set, because
                            // logAdValueBigQueryEvent returns early without it.
                            rewardedAd.setOnPaidEventListener(adValue -> {
                                try {
                                    AdLogger.logAdPaidEvent(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
                                    AdLogger.loadPurchaseAdPaidEvent(adValue, 0.0);
                                    logAdValueBigQueryEvent(adEntrance, adValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            if (null != loadCallback) {
                                loadCallback.onRewardedAdLoaded();
                            }
                        }
                    });
        } catch (Exception e) {
            // No load is in flight after a throw, so later loads may ask again.
            isRequestingAdmob = false;
            e.printStackTrace();
        }
    }

    /**
     * hasAdToShow is left as is, but canShow is false anyway because rewardedAd is null.
     */
    public void release() {
        rewardedAd = null;
    }

    public void setMobRewardAdId(String mobRewardAdId) {
        this.mobRewardAdId = mobRewardAdId;
    }

    /**
     * When canShow is false, nothing happens and the callback is never called.
     */
    public void showRewardAd(Activity activity, String entrance,
                             RewardedAdActionListener callback) {
        try {
            if (canShow()) {
                adEntrance = entrance;
                // The callback is set before show so that no early full-screen event is missed.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        logBigQueryEvent("ClickAd", entrance, "点击激励视频广告");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        logBigQueryEvent("ShowAdEnd", entrance, "关闭激励视频广告");
                        hasAdToShow = false;
                        rewardedAd = null;
                        if (null != callback) {
                            callback.onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // The ad can't be shown, so it is dropped and the next load fetches another.
                        hasAdToShow = false;
                        rewardedAd = null;
                        if (null != callback) {
                            callback.onRewardedAdFailedToShow(adError);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // rewardedAd is kept until dismissal so that clicks and the reward can
                        // still be logged.
                        hasAdToShow = false;
                        if (null != callback) {
                            callback.onRewardedAdOpened();
                        }
                    }
                });
                // The reward listener clears hasAdToShow again, then logs the reward as type and
                // amount, for example "coins:10".
                rewardedAd.show(activity, rewardItem -> {
                    hasAdToShow = false;
                    if (null != callback) {
                        callback.onUserEarnedReward(rewardItem);
                    }
                    logBigQueryEvent("AdReward", entrance, rewardItem.getType() + ":" + rewardItem.getAmount(), "激励视频奖励");
                });

                // Logged right after show is called, not when display is confirmed.
                logBigQueryEvent("ShowAdBegin", entrance, "展示激励视频广告");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频广告额收益日志
     *
     * @param entrance 广告的位置
     * @param adValue  广告额收益Value
     */
    private void logAdValueBigQueryEvent(String entrance, AdValue adValue) {
        try {
            if (rewardedAd == null) {
                return;
            }
            String networkName = AdLogger.getNetworkFromAd(rewardedAd.getResponseInfo());
            String ecpm = "";
            String precisionType = "";
            if (adValue != null) {
                double revenue = adValue.getValueMicros();
                revenue = revenue / 1000000f;
                DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat decimalFormat = new DecimalFormat("0.000000", decimalFormatSymbols);
                ecpm = decimalFormat.format(revenue);
                precisionType = String.valueOf(adValue.getPrecisionType());
            }
            // The ad unit id comes from the loaded ad, not from mobRewardAdId.
            AdLogger.logEvent("AdRevenue", "RewardedAd", ecpm, "广告收益",
                    AdBaseEvent.getAdExtension(entrance, networkName, rewardedAd.getAdUnitId(), precisionType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通事件上报
     *
     * @param eventName 事件名称
     * @param entrance  广告的位置
     * @param remark    事件备注
     */
    private void logBigQueryEvent(String eventName, String entrance, String remark) {
        // An empty ecpm marks events that carry no revenue.
        logBigQueryEvent(eventName, entrance, "", remark);
    }

    /**
     * 激励视频上报事件
     *
     * @param eventName 上报广告actionName
     * @param entrance  广告位
     * @param ecpm      事件数值
     */
    private void logBigQueryEvent(String eventName, String entrance, String ecpm, String comment) {
        try {
            if (rewardedAd == null) {
                return;
            }
            AdLogger.logEvent(eventName, "RewardedAd", ecpm, comment, AdBaseEvent.getRewardAdExtension(entrance, rewardedAd, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a held ad that has not been shown yet and ads not blocked, checked again at each
     * call.
     */
    public boolean canShow() {
        return (rewardedAd != null && hasAdToShow && !VellaRiaAd.isBlockAds());
    }

    public interface RewardedAdLoadListener {
        public void onRewardedAdLoaded();

        public void onRewardedAdFailedToLoad(LoadAdError adError);
    }

    public interface RewardedAdActionListener {
        public void onRewardedAdOpened();

        public void onRewardedAdClosed();

        public void onUserEarnedReward(@NonNull RewardItem rewardItem);

        public void onRewardedAdFailedToShow(AdError adError);
    }
}
