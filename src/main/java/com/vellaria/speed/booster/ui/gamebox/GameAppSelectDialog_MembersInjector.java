/*
 * Supplies GameAppSelectDialog's view model factory. injectMembers takes one value from the
 * provider on each call and writes it straight into the dialog's package-visible field. Injection
 * has to happen before setupViewModel runs, because that method reads the factory.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameAppSelectDialog_MembersInjector implements MembersInjector<GameAppSelectDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GameAppSelectDialog_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GameAppSelectDialog> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GameAppSelectDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GameAppSelectDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GameAppSelectDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, which needs the field not to be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
