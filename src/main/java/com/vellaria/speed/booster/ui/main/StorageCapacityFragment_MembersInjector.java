package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies the view-model factory into the fragment's package-private field; this must happen before
 * onActivityCreated uses it.
 */
public final class StorageCapacityFragment_MembersInjector implements MembersInjector<StorageCapacityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StorageCapacityFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StorageCapacityFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StorageCapacityFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StorageCapacityFragment instance) {
    // Takes a fresh value from the provider on each injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StorageCapacityFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
