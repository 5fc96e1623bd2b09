package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import d.g_2;

import g.b.c_2;

/**
 * Fills viewModelFactory on the fragment. onActivityCreated passes that field to
 * ViewModelProviders, so injection must happen before then.
 */
public final class DeviceStatusFragment_MembersInjector implements g_2<DeviceStatusFragment> {
  private final c_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceStatusFragment_MembersInjector(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static g_2<DeviceStatusFragment> create(c_2<ViewModelProvider.Factory> viewModelFactoryProvider) {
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
