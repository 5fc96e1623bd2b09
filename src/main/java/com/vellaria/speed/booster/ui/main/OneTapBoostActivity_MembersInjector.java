/*
 * Fills the fragmentInjector field of a OneTapBoostActivity after it has been constructed.
 * injectMembers reads the provider on each call, so every injection takes whatever
 * DispatchingAndroidInjector the provider yields at that moment. The static injectFragmentInjector
 * lets a caller that already holds an injector set the field directly.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OneTapBoostActivity_MembersInjector implements MembersInjector<OneTapBoostActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public OneTapBoostActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
  }

  public static MembersInjector<OneTapBoostActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider) {
    return new OneTapBoostActivity_MembersInjector(dispatchingInjectorProvider);
  }

  @Override
  public void injectMembers(OneTapBoostActivity instance) {
    injectFragmentInjector(instance, dispatchingInjectorProvider.get());
  }

  public static void injectFragmentInjector(OneTapBoostActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingInjector) {
    // Writes the field directly, so fragmentInjector must stay visible to this package.
    instance.fragmentInjector = dispatchingInjector;
  }
}
