/*
 * Dagger factory for DeviceInfoViewModel: get builds a new view model on each call, using the App
 * supplied by the provider at that moment. newInstance constructs one directly from an App that is
 * already in hand.
 */
package com.vellaria.speed.booster.deviceinfo;

import com.vellaria.speed.booster.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoViewModel_Factory implements Factory<DeviceInfoViewModel> {
  private final Provider<App> appProvider;

  public DeviceInfoViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static DeviceInfoViewModel_Factory create(Provider<App> appProvider) {
    return new DeviceInfoViewModel_Factory(appProvider);
  }

  public static DeviceInfoViewModel newInstance(App app) {
    return new DeviceInfoViewModel(app);
  }

  public static DeviceInfoViewModel provideInstance(Provider<App> appProvider) {
    return new DeviceInfoViewModel(appProvider.get());
  }

  @Override
  public DeviceInfoViewModel get() {
    // No instance is cached, so every get call returns a separate view model.
    return provideInstance(appProvider);
  }
}
