/*
 * Fills the map that AppViewModelFactory reads: each method binds a ViewModel, keyed by its own
 * class, to its injectable constructor. Binds generates no construction code, so each ViewModel
 * still needs an Inject constructor. Dagger builds a new instance on each provider call unless the
 * class is scoped. A ViewModel with no entry here makes the factory throw, and two entries with
 * the same key fail the Dagger build.
 */
package com.vellaria.speed.booster.di;

import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.deviceinfo.BatteryInfoViewModel;
import com.vellaria.speed.booster.deviceinfo.CpuResultViewModel;
import com.vellaria.speed.booster.deviceinfo.DeviceInfoViewModel;
import com.vellaria.speed.booster.deviceinfo.GpuViewModel;
import com.vellaria.speed.booster.ui.battery.BatteryViewModel;
import com.vellaria.speed.booster.ui.clean.CleanViewModel;
import com.vellaria.speed.booster.ui.gamebox.GameBoxViewModel;
import com.vellaria.speed.booster.ui.main.MainViewModel;
import com.vellaria.speed.booster.ui.main.PermissionViewModel;
import com.vellaria.speed.booster.ui.main.PurchaseViewModel;
import com.vellaria.speed.booster.ui.notificationclean.NotificationCleanViewModel;

import dagger.Binds;

import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {

    /**
     * The key and the parameter type must be the same class; a different key would make the
     * factory return this ViewModel for that class, and the cast would then fail at the caller.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GpuViewModel.class)
    abstract ViewModel bindGpuViewModel(GpuViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BatteryViewModel.class)
    abstract ViewModel bindBatteryViewModel(BatteryViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(NotificationCleanViewModel.class)
    abstract ViewModel bindNotificationCleanViewModel(NotificationCleanViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BatteryInfoViewModel.class)
    abstract ViewModel bindBatteryInfoViewModel(BatteryInfoViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CpuResultViewModel.class)
    abstract ViewModel bindCpuResultViewModel(CpuResultViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DeviceInfoViewModel.class)
    abstract ViewModel bindDeviceInfoViewModel(DeviceInfoViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CleanViewModel.class)
    abstract ViewModel bindCleanViewModel(CleanViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(GameBoxViewModel.class)
    abstract ViewModel bindGameBoxViewModel(GameBoxViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PurchaseViewModel.class)
    abstract ViewModel bindPurchaseViewModel(PurchaseViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    abstract ViewModel bindMainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PermissionViewModel.class)
    abstract ViewModel bindPermissionViewModel(PermissionViewModel viewModel);
}
