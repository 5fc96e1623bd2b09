package com.vellaria.speed.booster.ui.gamebox;

import androidx.fragment.app.Fragment;

import d.g_2;

import dagger.android.DispatchingAndroidInjector;

import g.b.c_2;

/**
 * Same shape as the booster activity's injector. injectDispatchingAndroidInjector can be called
 * directly to set the field without a provider.
 */
public final class GameBoxActivity_MembersInjector implements g_2<GameBoxActivity> {
  private final c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public GameBoxActivity_MembersInjector(
      c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static g_2<GameBoxActivity> create(
      c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new GameBoxActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GameBoxActivity instance) {
    // Runs once per injected activity; the provider's value at that moment becomes the field's
    // value.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(GameBoxActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
