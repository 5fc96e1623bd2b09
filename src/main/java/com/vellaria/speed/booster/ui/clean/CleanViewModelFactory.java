/*
 * Builds CleanViewModel instances from providers for the app, the installed-app scan use case and
 * the file scan use case. get() pulls a fresh value from each provider on every call and returns a
 * new view model each time, so any sharing depends on the providers themselves and on the
 * ViewModelProvider that holds the result. create and newInstance are static shortcuts for
 * building the factory or a model directly.
 */
package com.vellaria.speed.booster.ui.clean;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.usecase.FileScanUseCase;
import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanViewModelFactory implements Factory<CleanViewModel> {
    private final Provider<App> appProvider;
    private final Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider;
    private final Provider<FileScanUseCase> fileScanUseCaseProvider;

    public CleanViewModelFactory(Provider<App> appProvider, Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider, Provider<FileScanUseCase> fileScanUseCaseProvider) {
        this.appProvider = appProvider;
        this.installedAppScanUseCaseProvider = installedAppScanUseCaseProvider;
        this.fileScanUseCaseProvider = fileScanUseCaseProvider;
    }

    public static CleanViewModelFactory create(Provider<App> appProvider, Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider, Provider<FileScanUseCase> fileScanUseCaseProvider) {
        return new CleanViewModelFactory(appProvider, installedAppScanUseCaseProvider, fileScanUseCaseProvider);
    }

    public static CleanViewModel newInstance(App app, InstalledAppScanUseCase installedAppScanUseCase, FileScanUseCase fileScanUseCase) {
        return new CleanViewModel(app, installedAppScanUseCase, fileScanUseCase);
    }

    /**
     * Nothing is cached: each call gets new values from all three providers and constructs a
     * separate model.
     */
    public static CleanViewModel provideInstance(Provider<App> appProvider, Provider<InstalledAppScanUseCase> installedAppScanUseCaseProvider, Provider<FileScanUseCase> fileScanUseCaseProvider) {
        return new CleanViewModel(appProvider.get(), installedAppScanUseCaseProvider.get(), fileScanUseCaseProvider.get());
    }

    @Override public CleanViewModel get() {
        return provideInstance(appProvider, installedAppScanUseCaseProvider, fileScanUseCaseProvider);
    }
}
