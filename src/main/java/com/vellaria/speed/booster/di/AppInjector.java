/*
 * Builds the Dagger graph once, injects the App, then hooks activity creation so that each new
 * activity and its fragments are injected before they use their fields. Activities implementing
 * HasSupportFragmentInjector go through activity injection. Any FragmentActivity also gets
 * fragment callbacks that inject Injectable fragments when they pre-attach. init must run before
 * any activity is created, since an activity created earlier never reaches the callback.
 */
package com.vellaria.speed.booster.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellaria.speed.booster.App;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Builds the graph and injects every activity that has an injector, and every {@link Injectable}
 * fragment (child fragments included) as it is created.
 */
public final class AppInjector {

    private AppInjector() {
    }

    public static void init(App app) {
        // The built component is not stored; only its injection into the App outlives this call.
        DaggerAppComponent.builder().application(app).build().inject(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Called from within the activity's super.onCreate, so injected fields are ready
                // once that call returns.
                handleActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void handleActivity(Activity activity) {
        // Only activities implementing HasSupportFragmentInjector are injected; the others still
        // get the fragment hook below.
        if (activity instanceof HasSupportFragmentInjector) {
            AndroidInjection.inject(activity);
        }
        // Registered once per created activity; the true argument makes the callbacks fire for
        // fragments in child fragment managers too.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                          @NonNull android.content.Context context) {
                            // Pre-attach comes before the fragment's onAttach and onCreate, so its
                            // fields are set before either runs.
                            if (f instanceof Injectable) {
                                AndroidSupportInjection.inject(f);
                            }
                        }
                    }, true);
        }
    }
}
