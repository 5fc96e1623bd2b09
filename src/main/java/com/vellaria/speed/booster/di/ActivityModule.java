package com.vellaria.speed.booster.di;

import dagger.Module;

/** One {@code @ContributesAndroidInjector} per activity that Dagger injects. */
@Module
public abstract class ActivityModule {
}
