package com.vellaria.speed.booster.di;

import com.vellaria.speed.booster.deviceinfo.GpuInfoFragment;
import com.vellaria.speed.booster.ui.notificationclean.NotificationCleanFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** One {@code @ContributesAndroidInjector} per {@link Injectable} fragment or dialog. */
@Module
public abstract class FragmentModule {

    @ContributesAndroidInjector
    abstract GpuInfoFragment contributeGpuInfoFragment();

    @ContributesAndroidInjector
    abstract NotificationCleanFragment contributeNotificationCleanFragment();
}
