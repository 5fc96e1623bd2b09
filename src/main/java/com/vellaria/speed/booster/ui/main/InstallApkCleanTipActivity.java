/*
 * Shows a full-screen tip after an app package is installed or updated, hosting a fragment built
 * from the intent's parcelable package model and update flag. The window is flagged to show over
 * the lock screen and to lay out beyond the normal screen limits. The back key does nothing and
 * finishing runs no transition animation. Unless the user is ad-free, it also requests an
 * interstitial and preloads a native ad.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.EventLogger;

/**
 * Tip shown after an apk has been installed or updated
 */
public class InstallApkCleanTipActivity extends BaseActivity {

    private static final String EXTRA_IS_UPDATE = "KEY_IS_UPDATE";
    private static final String EXTRA_APK_MODEL = "KEY_APK_MODEL";
    
    /**
     * Skipped entirely for ad-free users; errors from the ad managers are recorded, not thrown.
     */
    private void loadAds() {
        try {
            if (AppSettings.isAdFree(this)) return;

            BidIntersAdManager.getInstance().requestInterstitialAd();
            // The native ad manager is looked up by three result-slot string resources and asked
            // to preload.
            NativeAdManager.getInstance(getString(R.string.slot_result),
                    getString(R.string.admob_result),
                    getString(R.string.facebook_result)).preloadAd();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
    
    private void setupOverlayWindow() {
        // laid out over the whole screen
        // A keyguard window type needs a system permission; the app may show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Lets content draw past the normal window limits and still lets the device lock while the
        // screen is on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    }

    public static void start(Context context, ApkInfoModel apkInfo, boolean isUpdate) {
        // A null model starts nothing.
        if (apkInfo == null) {
            return;
        }
        try {
            Intent starter = new Intent(context, InstallApkCleanTipActivity.class);
            starter.putExtra(EXTRA_APK_MODEL, apkInfo);
            starter.putExtra(EXTRA_IS_UPDATE, isUpdate);
            // setFlags replaces any flags: NEW_TASK allows a non-activity context, NO_HISTORY
            // drops the tip once the user leaves it.
            starter.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
    
    @Override
    public void finish() {
        super.finish();
        // reset animation here
        overridePendingTransition(0, 0);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every creation, before the window or content is set up.
        EventLogger.logEvent("show_install_apk_dialog");
        setupOverlayWindow();
        
        setContentView(R.layout.activity_container);
        // The fragment gets the model, null if absent, and the update flag, false if absent.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, InstallApkCleanTipFragment.newInstance(getIntent().getParcelableExtra(EXTRA_APK_MODEL), getIntent().getBooleanExtra(EXTRA_IS_UPDATE, false)))
                .commit();
        
        loadAds();
    }

    /**
     * super is not called, so the back key never closes the tip.
     */
    @Override
    public void onBackPressed() {
        // back key is ignored here

    }
}
