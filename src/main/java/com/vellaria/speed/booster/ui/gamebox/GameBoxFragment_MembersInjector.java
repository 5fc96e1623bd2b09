/*
 * Fills GameBoxFragment's viewModelFactory field from a Provider. injectMembers resolves the
 * provider each time it runs and hands the result to injectViewModelFactory, which writes the
 * package-private field directly; that is why this class lives in the same package.
 */
package com.vellaria.speed.booster.ui.gamebox;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameBoxFragment_MembersInjector implements MembersInjector<GameBoxFragment> {

    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public GameBoxFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<GameBoxFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new GameBoxFragment_MembersInjector(factoryProvider);
    }

    public static void injectViewModelFactory(GameBoxFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    @Override
    public void injectMembers(GameBoxFragment instance) {
        injectViewModelFactory(instance, factoryProvider.get());
    }
}
