/*
 * Picks one of two contents each time the screen is created or comes back: the access guide while
 * the repository reports the listener disabled, or else a container holding
 * NotificationCleanFragment. onRestart repeats the check, so granting access in settings switches
 * the screen on return.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.NotificationRepository;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.NotificationCleanAnimationBinding;
import com.vellaria.speed.booster.ui.common.BaseActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Notification cleaner: without notification access it shows the guide that leads to the
 * system's notification-listener settings; with it, the list of intercepted notifications.
 */
public class NotificationCleanActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    public static void start(Context context) {
        launch(context, new Intent(context, NotificationCleanActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the system settings: access may have been granted
        showContent();
    }

    private void showContent() {
        if (!NotificationRepository.getInstance().isEnabled()) {
            // The guide replaces the whole content, toolbar included. Its button only opens the
            // system page, and nothing here is told about the grant.
            NotificationCleanAnimationBinding guide =
                    DataBindingUtil.setContentView(this, R.layout.fragment_notification_clean_animation);
            guide.toolBar.setNavigationOnClickListener(v -> finish());
            guide.btnApply.setOnClickListener(v ->
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            setContentView(R.layout.activity_container);
            // Reached only when the container holds no fragment yet, so a return with access
            // already granted does not rebuild the list. false is passed to newInstance as given.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, NotificationCleanFragment.newInstance(false)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
