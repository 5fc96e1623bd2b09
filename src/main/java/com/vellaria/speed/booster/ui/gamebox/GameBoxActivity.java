/*
 * Opens the game box screen. onCreate logs a screen-shown event and shows the shortcut dialog
 * unless SelectionStore reports that it was already shown. It then adds a GameBoxFragment to the
 * container. The activity also returns the injected fragment injector to its fragments.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.ui.common.NeedBackHomeActivity;
import com.vellaria.speed.booster.util.EventLogger;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class GameBoxActivity extends NeedBackHomeActivity implements HasSupportFragmentInjector {
    public static void start(Context context) {
        Intent starter = new Intent(context, GameBoxActivity.class);
        context.startActivity(starter);
    }

    @Inject DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);

        EventLogger.logEvent("游戏加速界面展示");

        // This code only reads the shown flag; setting it happens elsewhere.
        if (!SelectionStore.isShortcutShown()) {
            ShortcutDialogFragment.show(getSupportFragmentManager());
        }

        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.container, GameBoxFragment.newInstance())
            .commit();

    }
}
