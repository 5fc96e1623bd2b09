/*
 * Fills a HomeFragment's view-model factory field from a provider. injectMembers reads the
 * provider and passes the value to the static setter, which does the plain field write.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies the view-model factory into the fragment's package-private field; this must happen before
 * onActivityCreated uses it.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * The source of the factory. It is read once per injectMembers call, not when this injector is
   * built.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HomeFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Takes a fresh value from the provider on each injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory can be put straight into a fragment without going through a provider.
   */
  public static void injectViewModelFactory(HomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
