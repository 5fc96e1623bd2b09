/*
 * Application entry point. On creation it stores itself as the static instance, sets up dependency
 * injection, starts the ad library and turns the saved ad-free state into the ad block flag. It
 * serves Dagger's dispatching injector to activities and fragments. Through lifecycle callbacks it
 * also tracks the most recently resumed activity and clears it when that activity pauses. Other
 * classes reach resources and preferences through getInstance, so they must not call it before
 * onCreate runs.
 */
package com.vellaria.speed.booster;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.speed.booster.di.AppInjector;
import com.vellaria.speed.booster.settings.AppSettings;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: builds the Dagger graph, injects activities and fragments through
 * {@link AppInjector} and remembers the resumed activity.
 */
public class App extends Application implements HasAndroidInjector {

    /** Whether this build offers ads at all (and so the remove-ad purchase). */
    public static boolean adsEnabled = true;

    /**
     * Null until onCreate runs; after that it is set once per process.
     */
    private static App instance;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    private Activity currentActivity;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Injection is set up before the ad library starts, and the block flag is applied right
        // after ad init, so the saved choice is in place as soon as the library is ready.
        AppInjector.init(this);
        VellaRiaAd.init(this);
        VellaRiaAd.setBlockAds(AppSettings.isAdFree(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The activity resumed last replaces any earlier one.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // A pause from an activity that is no longer the current one leaves the newer one
                // in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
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

    /**
     * Null while no activity of this app is resumed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
