/*
 * Dagger members injector that fills NotificationCleanFragment's package-private viewModelFactory
 * field from a provider. injectMembers takes a value from the provider on each call and hands it
 * to the static injectViewModelFactory, which can also be called directly with a factory already
 * in hand. Injection has to happen before onActivityCreated, where the fragment first uses the
 * field.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCleanFragmentMembersInjector
    implements MembersInjector<NotificationCleanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationCleanFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationCleanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationCleanFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationCleanFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the viewModelFactory of {@code instance}.
   */
  public static void injectViewModelFactory(
      NotificationCleanFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
