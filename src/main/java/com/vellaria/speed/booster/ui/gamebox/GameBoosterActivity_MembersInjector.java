/*
 * Injects GameBoosterActivity's fragment injector. create wraps a provider, and injectMembers
 * takes one value from it on each call and writes it into the activity's package-visible field.
 * supportFragmentInjector returns that field, so injection must happen before any fragment of the
 * activity asks for its injector.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GameBoosterActivity_MembersInjector implements MembersInjector<GameBoosterActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public GameBoosterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GameBoosterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new GameBoosterActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GameBoosterActivity instance) {
    // The provider is asked again on every injection; whether it returns the same instance is
    // decided by the provider.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(GameBoosterActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
