/*
 * Lists the fragments and the dialog that get a Dagger-generated injector. Each abstract method
 * makes Dagger build a subcomponent for that type, and AppComponent includes this module.
 * AppInjector injects a fragment only when it implements Injectable, and Dagger fails at that
 * injection for an Injectable type with no method here. The Injectable types and this list must
 * therefore agree.
 */
package com.vellaria.speed.booster.di;

import com.vellaria.speed.booster.deviceinfo.BatteryInfoFragment;
import com.vellaria.speed.booster.deviceinfo.CpuResultFragment;
import com.vellaria.speed.booster.deviceinfo.DeviceInfoFragment;
import com.vellaria.speed.booster.deviceinfo.DeviceOverviewFragment;
import com.vellaria.speed.booster.deviceinfo.GpuInfoFragment;
import com.vellaria.speed.booster.ui.clean.CleanFragment;
import com.vellaria.speed.booster.ui.gamebox.GameAppSelectDialog;
import com.vellaria.speed.booster.ui.gamebox.GameBoxFragment;
import com.vellaria.speed.booster.ui.gamebox.GameLaunchFragment;
import com.vellaria.speed.booster.ui.main.DeviceStatusFragment;
import com.vellaria.speed.booster.ui.main.HomeFragment;
import com.vellaria.speed.booster.ui.main.OneTapBoostFragment;
import com.vellaria.speed.booster.ui.notificationclean.NotificationCleanFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** One {@code @ContributesAndroidInjector} per {@link Injectable} fragment or dialog. */
@Module
public abstract class FragmentModule {

    /**
     * As with activities, method names must differ because Dagger names each generated
     * subcomponent after its method; the return type picks the fragment.
     */
    @ContributesAndroidInjector
    abstract GpuInfoFragment contributeGpuInfoFragment();

    @ContributesAndroidInjector
    abstract NotificationCleanFragment contributeNotificationCleanFragment();

    @ContributesAndroidInjector
    abstract BatteryInfoFragment contributeBatteryInfoFragment();

    @ContributesAndroidInjector
    abstract CpuResultFragment contributeCpuResultFragment();

    @ContributesAndroidInjector
    abstract DeviceInfoFragment contributeDeviceInfoFragment();

    @ContributesAndroidInjector
    abstract DeviceOverviewFragment contributeDeviceOverviewFragment();

    @ContributesAndroidInjector
    abstract CleanFragment contributeCleanFragment();

    @ContributesAndroidInjector
    abstract OneTapBoostFragment contributeOneTapBoostFragment();

    @ContributesAndroidInjector
    abstract GameBoxFragment contributeGameBoxFragment();

    @ContributesAndroidInjector
    abstract GameLaunchFragment contributeGameLaunchFragment();

    @ContributesAndroidInjector
    abstract GameAppSelectDialog contributeGameAppSelectDialog();

    @ContributesAndroidInjector
    abstract HomeFragment contributeHomeFragment();

    @ContributesAndroidInjector
    abstract DeviceStatusFragment contributeDeviceStatusFragment();
}
