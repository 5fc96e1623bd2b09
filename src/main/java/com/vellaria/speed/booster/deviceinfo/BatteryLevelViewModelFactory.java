/*
 * Builds a BatteryLevelViewModel from the App the provider returns, a new instance on every get
 * call with no caching. newInstance does the same from an App passed in directly, and create wraps
 * a provider in a new factory.
 */
package com.vellaria.speed.booster.deviceinfo;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryLevelViewModelFactory implements Factory<BatteryLevelViewModel> {
    private final Provider<App> appProvider;

    public BatteryLevelViewModelFactory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public BatteryLevelViewModel get() {
        return provideInstance(appProvider);
    }

    public static BatteryLevelViewModelFactory create(Provider<App> appProvider) {
        return new BatteryLevelViewModelFactory(appProvider);
    }

    public static BatteryLevelViewModel newInstance(App app) {
        return new BatteryLevelViewModel(app);
    }

    public static BatteryLevelViewModel provideInstance(Provider<App> appProvider) {
        return new BatteryLevelViewModel(appProvider.get());
    }
}
