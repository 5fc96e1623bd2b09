/*
 * Binds two interfaces to implementations: a request for ViewModelProvider.Factory gets
 * AppViewModelFactory, and a request for the raw UseCase type gets RunningAppUseCase.
 */
package com.vellaria.speed.booster.di;

import androidx.lifecycle.ViewModelProvider;

import com.vellaria.speed.booster.usecase.RunningAppUseCase;
import com.vellaria.speed.booster.usecase.UseCase;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(AppViewModelFactory factory);

    /** The one-tap boost's use case: the running apps. */
    @Binds
    abstract UseCase bindUseCase(RunningAppUseCase useCase);
}
