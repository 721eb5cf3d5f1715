/*
 * Dagger factory for the SSN info modal's listener. get() takes the coverage interactor from its
 * provider and passes it to the module companion, which returns a new inner SsnInfoListener bound
 * to that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn;

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BotPageConfirmCoverageBuilder_Module_Companion_ProvidesSsnInfoListener$core_standardReleaseFactory implements Factory<BottomModalInteractor.Listener> {
  public final Provider<BotPageConfirmCoverageInteractor> interactorProvider;

  public BotPageConfirmCoverageBuilder_Module_Companion_ProvidesSsnInfoListener$core_standardReleaseFactory(
      Provider<BotPageConfirmCoverageInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BottomModalInteractor.Listener get() {
    // Each call makes a new listener. Whether those listeners share one interactor depends only on
    // what the provider returns.
    return providesSsnInfoListener(interactorProvider.get());
  }

  public static BottomModalInteractor.Listener providesSsnInfoListener(
      BotPageConfirmCoverageInteractor interactor) {
    return BotPageConfirmCoverageBuilder.Module.Companion.providesSsnInfoListener$core_standardRelease(interactor);
  }
}
