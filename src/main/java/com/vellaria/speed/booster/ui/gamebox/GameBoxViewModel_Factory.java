/*
 * Builds GameBoxViewModel instances from six Providers held as fields. get() calls
 * provideInstance, which resolves every provider anew on each call, so each get() constructs a new
 * ViewModel; whether its dependencies are shared depends on how each provider is scoped.
 * newInstance offers the same construction from already-resolved values.
 */
package com.vellaria.speed.booster.ui.gamebox;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.domain.EditAppsUseCase;
import com.vellaria.speed.booster.domain.GameAppScanUseCase;
import com.vellaria.speed.booster.domain.UsageStatsUseCase;
import com.vellaria.speed.booster.executor.ThreadExecutor;
import com.vellaria.speed.booster.util.AppInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameBoxViewModel_Factory implements Factory<GameBoxViewModel> {

    /**
     * Each field holds a Provider rather than a value, so nothing is resolved when the factory is
     * built.
     */
    private final Provider<App> appProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<GameAppScanUseCase> gameAppScanUseCaseProvider;

    private final Provider<EditAppsUseCase> editUseCaseProvider;

    private final Provider<UsageStatsUseCase> usageStatsUseCaseProvider;

    private final Provider<AppInfoCache> appInfoCacheProvider;

    /**
     * Stores the providers only; no dependency is resolved until get() runs.
     */
    public GameBoxViewModel_Factory(
            Provider<App>appProvider,
            Provider<ThreadExecutor>threadExecutorProvider,
            Provider<GameAppScanUseCase>gameAppScanUseCaseProvider,
            Provider<EditAppsUseCase>editUseCaseProvider,
            Provider<UsageStatsUseCase>usageStatsUseCaseProvider,
            Provider<AppInfoCache>appInfoCacheProvider) {
        this.appProvider = appProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.gameAppScanUseCaseProvider = gameAppScanUseCaseProvider;
        this.editUseCaseProvider = editUseCaseProvider;
        this.usageStatsUseCaseProvider = usageStatsUseCaseProvider;
        this.appInfoCacheProvider = appInfoCacheProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same six providers in the same
     * order.
     */
    public static GameBoxViewModel_Factory create(
            Provider<App>appProvider,
            Provider<ThreadExecutor>threadExecutorProvider,
            Provider<GameAppScanUseCase>gameAppScanUseCaseProvider,
            Provider<EditAppsUseCase>editUseCaseProvider,
            Provider<UsageStatsUseCase>usageStatsUseCaseProvider,
            Provider<AppInfoCache>appInfoCacheProvider) {
        return new GameBoxViewModel_Factory(appProvider, threadExecutorProvider,
                gameAppScanUseCaseProvider, editUseCaseProvider,
                usageStatsUseCaseProvider, appInfoCacheProvider);
    }

    /**
     * Builds a view model directly from resolved values, bypassing the providers entirely.
     */
    public static GameBoxViewModel newInstance(
            App app,
            ThreadExecutor threadExecutor,
            GameAppScanUseCase gameAppScanUseCase,
            EditAppsUseCase editAppsUseCase,
            UsageStatsUseCase usageStatsUseCase,
            AppInfoCache appInfoCache) {
        return new GameBoxViewModel(app, threadExecutor, gameAppScanUseCase,
                editAppsUseCase, usageStatsUseCase, appInfoCache);
    }

    /**
     * Calls get() on each provider in constructor-argument order, application first and
     * AppInfoCache last.
     */
    public static GameBoxViewModel provideInstance(
            Provider<App> app,
            Provider<ThreadExecutor> threadExecutor,
            Provider<GameAppScanUseCase> gameAppScanUseCase,
            Provider<EditAppsUseCase> editAppsUseCase,
            Provider<UsageStatsUseCase> usageStatsUseCase,
            Provider<AppInfoCache> appInfoCache) {
        return new GameBoxViewModel(app.get(), threadExecutor.get(), gameAppScanUseCase.get(),
                editAppsUseCase.get(), usageStatsUseCase.get(), appInfoCache.get());
    }

    @Override
    public GameBoxViewModel get() {
        // The argument order must match provideInstance's parameters, because several neighbours
        // differ only in their use-case type.
        return provideInstance(appProvider, threadExecutorProvider, gameAppScanUseCaseProvider,
                editUseCaseProvider, usageStatsUseCaseProvider, appInfoCacheProvider);
    }
}
