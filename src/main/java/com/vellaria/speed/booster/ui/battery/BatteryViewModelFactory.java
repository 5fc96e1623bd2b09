package com.vellaria.speed.booster.ui.battery;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.BatteryUseCase;

import d.l.e_2;

import g.b.c_2;

/**
 * No instance is kept: every get() builds a new BatteryViewModel from appProvider.get() and
 * useCaseProvider.get().
 */
public final class BatteryViewModelFactory implements e_2<BatteryViewModel> {
  private final c_2<App> appProvider;

  private final c_2<BatteryUseCase> useCaseProvider;

  public BatteryViewModelFactory(c_2<App> appProvider,
      c_2<BatteryUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BatteryViewModel get() {
    return provideInstance(appProvider, useCaseProvider);
  }

  public static BatteryViewModel provideInstance(c_2<App> appProvider,
      c_2<BatteryUseCase> useCaseProvider) {
    return new BatteryViewModel(appProvider.get(), useCaseProvider.get());
  }

  public static BatteryViewModelFactory create(c_2<App> appProvider,
      c_2<BatteryUseCase> useCaseProvider) {
    return new BatteryViewModelFactory(appProvider, useCaseProvider);
  }

  /**
   * Builds the view model straight from the given values, without the providers.
   */
  public static BatteryViewModel newInstance(App app, BatteryUseCase useCase) {
    return new BatteryViewModel(app, useCase);
  }
}
