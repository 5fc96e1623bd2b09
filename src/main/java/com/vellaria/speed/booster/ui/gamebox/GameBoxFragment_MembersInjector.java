package com.vellaria.speed.booster.ui.gamebox;

import androidx.lifecycle.ViewModelProvider;

import d.g_2;

import g.b.c_2;

public final class GameBoxFragment_MembersInjector implements g_2<GameBoxFragment> {

    private final c_2<ViewModelProvider.Factory> factoryProvider;

    public GameBoxFragment_MembersInjector(c_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static g_2<GameBoxFragment> create(c_2<ViewModelProvider.Factory> factoryProvider) {
        return new GameBoxFragment_MembersInjector(factoryProvider);
    }

    public static void injectFactory(GameBoxFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    @Override
    public void injectMembers(GameBoxFragment instance) {
        injectFactory(instance, factoryProvider.get());
    }
}
