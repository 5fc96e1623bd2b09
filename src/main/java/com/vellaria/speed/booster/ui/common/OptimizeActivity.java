/*
 * Both launch extras default to false when absent. requestExit reaches onExitConfirmed directly
 * when no interstitial may be shown, or else on the ad's first close or failure.
 */
package com.vellaria.speed.booster.ui.common;

import androidx.appcompat.app.AlertDialog;

import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.speed.booster.R;

/**
 * Base of the optimize flows: knows where it was opened from, asks before leaving a running optimization, and ends through {@link #requestExit()}
 * (the interstitial when one is ready, then {@link #onExitConfirmed()}).
 */
public class OptimizeActivity extends BaseActivity {

    public static final String KEY_FROM_NOTIFICATION = "KEY_FROM_NOTIFICATION";
    public static final String KEY_FROM_LOCAL_PUSH = "KEY_FROM_LOCAL_PUSH";

    public boolean isFromNotification() {
        return getIntent().getBooleanExtra(KEY_FROM_NOTIFICATION, false);
    }

    public boolean isFromLocalPush() {
        return getIntent().getBooleanExtra(KEY_FROM_LOCAL_PUSH, false);
    }

    /** The flow is done: shows the interstitial if one is ready, then {@link #onExitConfirmed()}. */
    public void requestExit() {
        BidIntersAdManager manager = BidIntersAdManager.getInstance();
        if (!manager.canShowNoLimit()) {
            onExitConfirmed();
            return;
        }
        // The callback is added before the ad is shown so that none of its events are missed. The
        // loaded and opened events are ignored.
        manager.addInterstitialCallback(new InterstitialAdCallback() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdFailed() {
                done();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                done();
            }

            // Removes itself first, so that a later ad's events do not call onExitConfirmed again.
            private void done() {
                manager.removeInterstitialCallback(this);
                onExitConfirmed();
            }
        });
        manager.showIntersAdNoLimit(this, getClass().getSimpleName());
    }

    /** What the flow does once it ends; closes the screen by default. */
    public void onExitConfirmed() {
        finish();
    }

    /** Asks whether to stop the optimization that is running, and closes the screen if so. */
    public void showOptimizeExitTip() {
        // Stop calls finish directly and skips requestExit, so there is no interstitial and no
        // onExitConfirmed. Continue only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.optimize_exit_tip)
                .setPositiveButton(R.string.optimize_exit_stop, (dialog, which) -> finish())
                .setNegativeButton(R.string.optimize_exit_continue, null)
                .show();
    }
}
