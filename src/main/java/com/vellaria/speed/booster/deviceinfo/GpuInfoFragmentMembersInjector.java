/*
 * Fills GpuInfoFragment's injected view-model factory field from a provider. injectMembers fetches
 * a factory each time it runs and hands it to injectViewModelFactory, which writes the field
 * directly.
 */
package com.vellaria.speed.booster.deviceinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpuInfoFragmentMembersInjector implements MembersInjector<GpuInfoFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public GpuInfoFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<GpuInfoFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new GpuInfoFragmentMembersInjector(factoryProvider);
    }

    @Override
    public void injectMembers(GpuInfoFragment instance) {
        injectViewModelFactory(instance, this.factoryProvider.get());
    }

    public static void injectViewModelFactory(GpuInfoFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // This works because viewModelFactory is package-private and this class is in the same
        // package. It must run before onViewCreated reads the field.
        instance.viewModelFactory = viewModelFactory;
    }
}
