/*
 * Dagger factory that builds NotificationCleanViewModel from App and AppSettings providers. get()
 * and provideInstance take one value from each provider and call the constructor, creating a new
 * view model on every call. create wraps the providers in a factory, and
 * newNotificationCleanViewModel calls the constructor with values the caller already holds.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCleanViewModelFactory implements Factory<NotificationCleanViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public NotificationCleanViewModelFactory(
      Provider<App> appProvider, Provider<AppSettings> appSettingsProvider) {
    this.appProvider = appProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public NotificationCleanViewModel get() {
    return provideInstance(appProvider, appSettingsProvider);
  }

  public static NotificationCleanViewModel provideInstance(
      Provider<App> appProvider, Provider<AppSettings> appSettingsProvider) {
    // Both providers are read on every call, application first, matching the constructor's
    // parameter order.
    return new NotificationCleanViewModel(appProvider.get(), appSettingsProvider.get());
  }

  public static NotificationCleanViewModelFactory create(
      Provider<App> appProvider, Provider<AppSettings> appSettingsProvider) {
    return new NotificationCleanViewModelFactory(appProvider, appSettingsProvider);
  }

  /** Proxies {@link NotificationCleanViewModel#NotificationCleanViewModel(App, AppSettings)}. */
  public static NotificationCleanViewModel newNotificationCleanViewModel(
      App application, AppSettings appSettings) {
    return new NotificationCleanViewModel(application, appSettings);
  }
}
