/*
 * Lists the activities that get their own Dagger-generated injector. Each abstract method makes
 * Dagger build a subcomponent for the returned activity type, and AppComponent includes this
 * module so those injectors join the graph. AppInjector calls AndroidInjection.inject for the
 * activities it injects, and Dagger fails at that call for an activity type with no entry here. A
 * newly injected activity therefore needs a method added.
 */
package com.vellaria.speed.booster.di;

import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.clean.LargeFileActivity;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoosterActivity;
import com.vellaria.speed.booster.ui.gamebox.GameBoxActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.OneTapBoostActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.notificationclean.NotificationCleanActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** One {@code @ContributesAndroidInjector} per activity that Dagger injects. */
@Module
public abstract class ActivityModule {

    /**
     * Each method needs a distinct name, since Dagger derives the generated subcomponent's name
     * from it; the return type picks the activity.
     */
    @ContributesAndroidInjector
    abstract BatteryAnalyzeActivity contributeBatteryAnalyzeActivity();

    @ContributesAndroidInjector
    abstract NotificationCleanActivity contributeNotificationCleanActivity();

    @ContributesAndroidInjector
    abstract CleanActivity contributeCleanActivity();

    @ContributesAndroidInjector
    abstract LargeFileActivity contributeLargeFileActivity();

    @ContributesAndroidInjector
    abstract CleanMemoryActivity contributeCleanMemoryActivity();

    @ContributesAndroidInjector
    abstract CpuOptizedActivity contributeCpuOptizedActivity();

    @ContributesAndroidInjector
    abstract OneTapBoostActivity contributeOneTapBoostActivity();

    @ContributesAndroidInjector
    abstract AppManagerActivity contributeAppManagerActivity();

    @ContributesAndroidInjector
    abstract GameBoxActivity contributeGameBoxActivity();

    @ContributesAndroidInjector
    abstract GameBoosterActivity contributeGameBoosterActivity();

    @ContributesAndroidInjector
    abstract HomeActivity contributeHomeActivity();
}
