package com.vellaria.speed.booster.ui.gamebox;

import androidx.fragment.app.Fragment;

import d.g_2;

import dagger.android.DispatchingAndroidInjector;

import g.b.c_2;

/**
 * Writes the dispatching injector into the activity's field, which supportFragmentInjector then
 * hands to the activity's fragments; the field must stay non-private.
 */
public final class GameBoosterActivity_MembersInjector implements g_2<GameBoosterActivity> {
  private final c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public GameBoosterActivity_MembersInjector(
      c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static g_2<GameBoosterActivity> create(
      c_2<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new GameBoosterActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GameBoosterActivity instance) {
    // The provider is queried on each injection; nothing is cached here.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(GameBoosterActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
