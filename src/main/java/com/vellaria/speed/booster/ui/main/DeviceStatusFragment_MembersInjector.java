/*
 * Fills the fragment's package-private viewModelFactory field from a Provider, calling the
 * provider for a value on each injectMembers call. create and the constructor only store the
 * provider, and the static injectViewModelFactory does the assignment, so a factory can also be
 * passed in directly.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceStatusFragment_MembersInjector implements MembersInjector<DeviceStatusFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceStatusFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceStatusFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeviceStatusFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceStatusFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the viewModelFactory field.
   */
  public static void injectViewModelFactory(DeviceStatusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
