package com.vellaria.speed.booster.ui.main;

import com.vellaria.speed.booster.usecase.UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets useCase by direct assignment, taking a new value from the provider on each injectMembers
 * call. The field must stay non-private and in this package.
 */
public final class OneTapBoostFragment_MembersInjector implements MembersInjector<OneTapBoostFragment> {
  private final Provider<UseCase> userCaseProvider;

  public OneTapBoostFragment_MembersInjector(Provider<UseCase> userCaseProvider) {
    this.userCaseProvider = userCaseProvider;
  }

  public static MembersInjector<OneTapBoostFragment> create(Provider<UseCase> userCaseProvider) {
    return new OneTapBoostFragment_MembersInjector(userCaseProvider);
  }

  @Override
  public void injectMembers(OneTapBoostFragment instance) {
    injectUseCase(instance, userCaseProvider.get());
  }

  public static void injectUseCase(OneTapBoostFragment instance, UseCase userCase) {
    instance.useCase = userCase;
  }
}
