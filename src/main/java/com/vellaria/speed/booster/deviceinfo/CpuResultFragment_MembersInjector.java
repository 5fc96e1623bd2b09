/*
 * Dagger members injector for CpuResultFragment: injectMembers takes a factory from the provider
 * and assigns it to the fragment's package-visible viewModelFactory field. That field must be set
 * before onActivityCreated uses it to obtain the view model.
 */
package com.vellaria.speed.booster.deviceinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CpuResultFragment_MembersInjector implements MembersInjector<CpuResultFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CpuResultFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CpuResultFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CpuResultFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CpuResultFragment instance) {
    // The provider is queried on every injection, so each fragment gets whatever instance the
    // provider supplies at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CpuResultFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
