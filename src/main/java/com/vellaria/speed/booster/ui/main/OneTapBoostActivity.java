package com.vellaria.speed.booster.ui.main;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.EventLogger;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * A activity to run boost in a window that shows over the lock screen.
 */
public class OneTapBoostActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector, so fragments hosted here are injected from it.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    private void setupOverlayWindow() {
        // laid out over the whole screen
        // A keyguard window type needs a system permission; the app may show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override public void finish() {
        super.finish();
        // reset animation here
        overridePendingTransition(0, 0);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventLogger.logEvent("功能界面总展示");
        EventLogger.logEventDetail("功能事件", "加速", "来自OneTap");

        // Same window setup as InstallApkCleanTipActivity, applied before setContentView.
        setupOverlayWindow();

        setContentView(R.layout.activity_one_tap_boost);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, OneTapBoostFragment.newInstance())
                .commit();
    }
}
