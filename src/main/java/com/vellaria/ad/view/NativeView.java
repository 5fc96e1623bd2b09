/*
 * View that shows the result slot's native ad as a headline strip. The constructor gets the
 * manager for that slot's ad units. fetchAd subscribes once to AdLoadedEvent on the bus and then
 * asks the manager to fetch. Each ready event makes showAd read the manager's current AdMob ad and
 * replace the view's children with a new headline. The first ad shown calls the callback once for
 * the life of the view. Detaching disposes the subscription, and a later fetchAd subscribes again.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.rx.bus.RxBus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.event.AdLoadedEvent;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.speed.booster.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Shows the native ad of the result slot: {@link #preloadAd()} caches one, {@link #fetchAd()}
 * shows the cached or next loaded ad.
 */
public class NativeView extends FrameLayout {

    private final NativeAdManager manager;
    private Callback callback;
    private Disposable subscription;
    private boolean shown;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = NativeAdManager.getInstance(context.getString(R.string.slot_result),
                context.getString(R.string.admob_result), context.getString(R.string.facebook_result));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void preloadAd() {
        manager.preloadAd();
    }

    public void fetchAd() {
        // Guarded so that repeated fetchAd calls share one subscription instead of each adding a
        // listener that would redraw the ad again.
        if (subscription == null) {
            subscription = RxBus.getDefault().toObservable(AdLoadedEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> event.status == 1 || event.status == 2)
                    .subscribe(event -> showAd(manager.getAdmobNativeAd()));
        }
        manager.fetchAd();
    }

    private void showAd(NativeAd ad) {
        // Without an ad, the current content stays as it is.
        if (ad == null) {
            return;
        }
        // Clears the previous headline, so a later ready event replaces the view instead of
        // stacking another.
        removeAllViews();
        TextView headline = new TextView(getContext());
        headline.setText(ad.getHeadline());
        headline.setTextColor(Color.WHITE);
        headline.setBackgroundColor(Color.parseColor("#F5A623"));
        headline.setGravity(Gravity.CENTER);
        headline.setPadding(24, 24, 24, 24);
        addView(headline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The shown flag makes onFirstShowAd fire once even when several ads are shown; detaching
        // does not reset it.
        if (!shown) {
            shown = true;
            if (callback != null) {
                callback.onFirstShowAd();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (subscription != null) {
            subscription.dispose();
            // Nulled so that a fetchAd after reattaching subscribes again.
            subscription = null;
        }
        super.onDetachedFromWindow();
    }

    public interface Callback {
        void onFirstShowAd();
    }

    public static class CallbackAdapter implements Callback {
        @Override
        public void onFirstShowAd() {
        }
    }
}
