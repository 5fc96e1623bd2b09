/*
 * Supplies MainViewModel instances for dependency injection; the single shared factory's get,
 * newInstance and createViewModel each build a new view model with the no-argument constructor.
 */
package com.vellaria.speed.booster.ui.main;

import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private static final MainViewModel_Factory INSTANCE = new MainViewModel_Factory();

  public static MainViewModel_Factory create() {
    return INSTANCE;
  }

  public static MainViewModel newInstance() {
    return new MainViewModel();
  }

  public static MainViewModel createViewModel() {
    return new MainViewModel();
  }

  @Override
  public MainViewModel get() {
    return createViewModel();
  }
}
