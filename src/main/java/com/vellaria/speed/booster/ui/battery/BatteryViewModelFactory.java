/*
 * Builds BatteryViewModel instances for Dagger from an App provider and a BatteryUseCase provider.
 * Each get call reads both providers again and creates a new view model. It sits in the view
 * model's own package, so it can reach that class's package-private constructor.
 */
package com.vellaria.speed.booster.ui.battery;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.BatteryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryViewModelFactory implements Factory<BatteryViewModel> {
  private final Provider<App> appProvider;

  private final Provider<BatteryUseCase> useCaseProvider;

  public BatteryViewModelFactory(Provider<App> appProvider,
      Provider<BatteryUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BatteryViewModel get() {
    return provideInstance(appProvider, useCaseProvider);
  }

  public static BatteryViewModel provideInstance(Provider<App> appProvider,
      Provider<BatteryUseCase> useCaseProvider) {
    return new BatteryViewModel(appProvider.get(), useCaseProvider.get());
  }

  public static BatteryViewModelFactory create(Provider<App> appProvider,
      Provider<BatteryUseCase> useCaseProvider) {
    return new BatteryViewModelFactory(appProvider, useCaseProvider);
  }

  /**
   * Takes the values directly, bypassing the providers.
   */
  public static BatteryViewModel newInstance(App app, BatteryUseCase useCase) {
    return new BatteryViewModel(app, useCase);
  }
}
