/*
 * Drives a splash screen: tagline and logo fade in while a progress bar runs 0 to 1000 over up to
 * 15 seconds, and finishSplash reports once whether no interstitial opened. Since shouldShowAd
 * returns false, the run here logs "remove ad" and after three seconds accelerateProgress swaps in
 * a short animator ending in finishSplash. The interstitial branches, which register with
 * BidIntersAdManager and finish on ad load, failure, close or resume after an opened ad, run only
 * when it is true. Separately, unless the app is ad-free, an interstitial is requested once ads
 * are initialised.
 */
package com.vellaria.speed.booster.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.vellaria.ad.event.AdInitEvent;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.SplashBindingBase;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.ThreadUtils;

import com.common.rx.bus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SplashFragment extends BaseFragment implements InterstitialAdCallback {

    private SplashBindingBase binding;

    private SplashResultCallback resultCallback;
    /**
     * Length of the slow progress run from 0 to 1000.
     */
    private long maxDuration = 15_000L;
    /**
     * Delay before the fast finish when no ad is waited for.
     */
    private long minAdDuration = 3_000L;
    private ValueAnimator progressAnimator;
    /**
     * Guards finishSplash so the callback fires at most once.
     */
    private boolean resultDelivered = false;
    /**
     * Set when an interstitial opens; it is passed inverted to the callback and makes onResume
     * finish.
     */
    private boolean adOpened = false;
    private Disposable adInitSubscription;

    private boolean shouldShowAd(){
        return false;
    }

    public SplashFragment() {
    }

    public static SplashFragment newInstance(SplashResultCallback callback) {
        SplashFragment splashFragment  = new SplashFragment();
        splashFragment.resultCallback = callback;
        return splashFragment;
    }

    private void startProgressAnimation(){
        // The bar's range matches the animator's 0 to 1000, so progress is in thousandths.
        binding.progressBar.setMax(1000);
        binding.progressBar.setEnabled(false);
        progressAnimator = ValueAnimator.ofInt(0,1000);
        progressAnimator.setDuration(maxDuration);
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();

        if (!shouldShowAd()){
            EventLogger.logEvent("splash_ad", "load_result", "remove ad");
            // If onDestroy runs first, the null-animator check in accelerateProgress makes this
            // posted call return.
            ThreadUtils.postDelayed(this::accelerateProgress, minAdDuration);
        } else {
            progressAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    BidIntersAdManager.getInstance().addInterstitialCallback(SplashFragment.this);
                    // If an ad can be shown already at start, the wait is skipped.
                    if (BidIntersAdManager.getInstance().canShowNoLimit()){
                        EventLogger.logEvent("splash_ad", "load_result", "5-");
                        accelerateProgress();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    EventLogger.logEvent("splash_ad", "load_result", "10+");
                    // Reached only when the slow run ends without acceleration, since
                    // accelerateProgress strips these listeners before cancelling.
                    finishSplash();
                }
            });
        }
    }

    private void fadeInLogo(){
        ViewCompat.animate(binding.imgLogo).translationY(0).alpha(1f).setDuration(250L).setInterpolator(
                new LinearInterpolator()).start();
    }

    private void fadeInTagline() {

        ViewCompat.animate(binding.tvSlogan).translationY(0).alpha(1f).setDuration(
                500L).setInterpolator(new LinearInterpolator())
                .withEndAction(this::scheduleLogoFade)
                .start();

    }

    private void finishSplash() {
        if (isDetached()){
            return;
        }

        if (resultDelivered){
            return;
        }

        resultDelivered = true;

        if (shouldShowAd()){
            BidIntersAdManager.getInstance().removeInterstitialCallback(this);
            BidIntersAdManager.getInstance().requestInterstitialAd();
        }

        if (resultCallback != null) {
            // remove is true when no ad opened; the callback is then dropped as well.
            resultCallback.onFinished(!adOpened);

            resultCallback = null;
        }
    }

    /**
     * Runs the progress quickly to the end, then shows the interstitial if one can be shown
     */
    private void accelerateProgress(){
        // The animator is gone once the fragment is destroyed, so a call posted before that does
        // nothing.
        if (progressAnimator == null) {
            return;
        }
        int value = (int) progressAnimator.getAnimatedValue();
        // Listeners go before cancel because cancel fires onAnimationEnd, which would otherwise
        // call finishSplash from the slow run's listener.
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();

        progressAnimator = ValueAnimator.ofInt(value,1000);

        progressAnimator.addUpdateListener(this::onAcceleratedUpdate);
        // Shorter the further along it is: from 0 it takes 500 ms, from 300 it takes 470 ms, from
        // 1000 it takes 400 ms, using integer division.
        progressAnimator.setDuration(500 - value/10);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (shouldShowAd() && BidIntersAdManager.getInstance().canShowNoLimit()){
                    BidIntersAdManager.getInstance().showIntersAdNoLimit(getActivity(), "splash");
                    // If the ad has not opened a second after showing, the splash finishes anyway.
                    ThreadUtils.postDelayed(()-> finishIfNotOpened(), 1_000);
                } else {
                    finishSplash();
                }
            }

            private void finishIfNotOpened(){
                if (!adOpened){
                    finishSplash();
                }
            }
        });
        progressAnimator.start();

    }


    private void onAcceleratedUpdate(ValueAnimator valueAnimator){
        // Reads the field rather than the passed animator; the old animator is cancelled before
        // the field is replaced, so both are the same.
        int value = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(value);
    }

    private void onProgressUpdate(ValueAnimator valueAnimator){
        int value = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(value);
    }

    private void scheduleLogoFade(){
        // Chains the logo fade after the tagline's 500 ms fade.
        ThreadUtils.runOnUiThread(this::fadeInLogo);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fadeInTagline();
        startProgressAnimation();

        // Requests only for non-ad-free users; before the SDK is initialised, the request waits
        // for an AdInitEvent on the bus.
        if (!AppSettings.isAdFree(getContext())){
            if (VellaRiaAd.isHasInit()){
                BidIntersAdManager.getInstance().requestInterstitialAd();
            } else {
                // Each AdInitEvent triggers a new request until onDestroy disposes this
                // subscription.
                adInitSubscription = RxBus.getDefault().toObservable(AdInitEvent.class)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ex -> BidIntersAdManager.getInstance().requestInterstitialAd()
                );
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_splash, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {

        // Dropped first so nothing is reported from a destroyed fragment.
        resultCallback = null;

        BidIntersAdManager.getInstance().removeInterstitialCallback(this);
        if (adInitSubscription != null) {
            adInitSubscription.dispose();
        }

        if (progressAnimator != null){
            progressAnimator.removeAllListeners();
            // Update listeners go too, so no progress writes reach the binding after destroy.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancelled view animators skip their end actions, so scheduleLogoFade does not run on a
        // torn-down view.
        ViewCompat.animate(binding.tvSlogan).cancel();
        ViewCompat.animate(binding.imgLogo).cancel();

        super.onDestroyView();
    }

    //region Ad callback
    @Override
    public void onInterstitialAdClosed() {
        finishSplash();
    }

    @Override
    public void onInterstitialAdFailed() {
        EventLogger.logEvent("splash_ad", "load_result", "load fail");
        accelerateProgress();
    }

    @Override
    public void onInterstitialAdLoaded() {

        int value = (int) progressAnimator.getAnimatedValue();
        // Below 500 of 1000 logs "5-", anything else logs "5-10".
        EventLogger.logEvent("splash_ad", "load_result", value < 500 ? "5-" : "5-10");
        accelerateProgress();
    }

    @Override
    public void onInterstitialAdOpened() {
        adOpened = true;
    }
    //endregion Ad callback

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after an opened ad finishes the splash.
        if (adOpened){
            finishSplash();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    //region SplashResultCallback
    public interface SplashResultCallback {
        /**
         * remove is true when no interstitial opened during the splash.
         */
        void onFinished(boolean remove);
    }
    //endregion SplashResultCallback
}
