/*
 * Hosts the game launch screen. start() opens this activity with a package name in the intent
 * extras. onCreate reads the name back and puts a GameLaunchFragment for that package into the
 * container. The activity also hands the injected fragment injector to its fragments.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.NeedBackHomeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class GameBoosterActivity extends NeedBackHomeActivity implements HasSupportFragmentInjector {
    private static final String KEY_PACKAGENAME_FIELD = "KEY_PACKAGENAME";

    public static void start(Context context, String packageName) {
        // An empty name opens nothing; callers must pass a non-null name, since isEmpty is called
        // on it directly.
        if (packageName.isEmpty()) {
            return;
        }
        Intent starter = new Intent(context, GameBoosterActivity.class);
        starter.putExtra(KEY_PACKAGENAME_FIELD, packageName);
        context.startActivity(starter);

        // Only an activity can set a pending transition, so other contexts start the screen
        // without the fade.
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Inject DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void finish() {
        super.finish();

        // Passing zero for both resources turns off the exit animation.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // replace keeps a single launch fragment in the container, even when onCreate runs again
        // after the activity is recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, GameLaunchFragment.newInstance(getIntent().getStringExtra(KEY_PACKAGENAME_FIELD)))
                .commit();

    }
}
