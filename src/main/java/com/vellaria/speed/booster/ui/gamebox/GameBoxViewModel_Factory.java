package com.vellaria.speed.booster.ui.gamebox;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.domain.EditAppsUseCase;
import com.vellaria.speed.booster.domain.GameAppScanUseCase;
import com.vellaria.speed.booster.domain.UsageStatsUseCase;
import com.vellaria.speed.booster.executor.ThreadExecutor;
import com.vellaria.speed.booster.util.AppInfoCache;

import d.l.e_2;

import g.b.c_2;

public final class GameBoxViewModel_Factory implements e_2<GameBoxViewModel> {

    private final c_2<App> appProvider;

    private final c_2<ThreadExecutor> threadExecutorProvider;

    private final c_2<GameAppScanUseCase> gameAppScanUseCaseProvider;

    private final c_2<EditAppsUseCase> editUseCaseProvider;

    private final c_2<UsageStatsUseCase> usageStatsUseCaseProvider;

    private final c_2<AppInfoCache> appInfoCacheProvider;

    public GameBoxViewModel_Factory(
            c_2<App>appProvider,
            c_2<ThreadExecutor>threadExecutorProvider,
            c_2<GameAppScanUseCase>gameAppScanUseCaseProvider,
            c_2<EditAppsUseCase>editUseCaseProvider,
            c_2<UsageStatsUseCase>usageStatsUseCaseProvider,
            c_2<AppInfoCache>appInfoCacheProvider) {
        this.appProvider = appProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.gameAppScanUseCaseProvider = gameAppScanUseCaseProvider;
        this.editUseCaseProvider = editUseCaseProvider;
        this.usageStatsUseCaseProvider = usageStatsUseCaseProvider;
        this.appInfoCacheProvider = appInfoCacheProvider;
    }

    public static GameBoxViewModel_Factory create(
            c_2<App>appProvider,
            c_2<ThreadExecutor>threadExecutorProvider,
            c_2<GameAppScanUseCase>gameAppScanUseCaseProvider,
            c_2<EditAppsUseCase>editUseCaseProvider,
            c_2<UsageStatsUseCase>usageStatsUseCaseProvider,
            c_2<AppInfoCache>appInfoCacheProvider) {
        return new GameBoxViewModel_Factory(appProvider, threadExecutorProvider,
                gameAppScanUseCaseProvider, editUseCaseProvider,
                usageStatsUseCaseProvider, appInfoCacheProvider);
    }

    public static GameBoxViewModel provideInstance(
            App app,
            ThreadExecutor threadExecutor,
            GameAppScanUseCase gameAppScanUseCase,
            EditAppsUseCase editAppsUseCase,
            UsageStatsUseCase usageStatsUseCase,
            AppInfoCache appInfoCache) {
        return new GameBoxViewModel(app, threadExecutor, gameAppScanUseCase,
                editAppsUseCase, usageStatsUseCase, appInfoCache);
    }

    public static GameBoxViewModel newInstance(
            c_2<App> app,
            c_2<ThreadExecutor> threadExecutor,
            c_2<GameAppScanUseCase> gameAppScanUseCase,
            c_2<EditAppsUseCase> editAppsUseCase,
            c_2<UsageStatsUseCase> usageStatsUseCase,
            c_2<AppInfoCache> appInfoCache) {
        return new GameBoxViewModel(app.get(), threadExecutor.get(), gameAppScanUseCase.get(),
                editAppsUseCase.get(), usageStatsUseCase.get(), appInfoCache.get());
    }

    @Override
    public GameBoxViewModel get() {
        return newInstance(appProvider, threadExecutorProvider, gameAppScanUseCaseProvider,
                editUseCaseProvider, usageStatsUseCaseProvider, appInfoCacheProvider);
    }
}
