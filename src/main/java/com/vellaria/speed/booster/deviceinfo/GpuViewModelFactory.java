/*
 * Creates a GpuViewModel from the App the provider returns, a fresh one on every get call.
 * newInstance does the same with an App passed in directly, and create wraps a provider in a new
 * factory.
 */
package com.vellaria.speed.booster.deviceinfo;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpuViewModelFactory implements Factory<GpuViewModel> {
    private final Provider<App> appProvider;

    public GpuViewModelFactory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public GpuViewModel get() {
        return provideInstance(appProvider);
    }

    public static GpuViewModelFactory create(Provider<App> appProvider) {
        return new GpuViewModelFactory(appProvider);
    }

    public static GpuViewModel newInstance(App app) {
        return new GpuViewModel(app);
    }

    public static GpuViewModel provideInstance(Provider<App> appProvider) {
        return new GpuViewModel(appProvider.get());
    }
}
