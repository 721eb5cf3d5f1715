/*
 * Dagger factory for the coverage screen's router, built from four providers: the component, the
 * view, the interactor and the host activity. get() resolves each provider once per call and
 * forwards the values to the module companion. The companion also creates the bottom modal builder
 * and looks up the container view.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BotPageConfirmCoverageBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<BotPageConfirmCoverageRouter> {
  public final Provider<BotPageConfirmCoverageBuilder.Component> componentProvider;

  public final Provider<BotPageConfirmCoverageView> viewProvider;

  public final Provider<BotPageConfirmCoverageInteractor> interactorProvider;

  public final Provider<Activity> activityProvider;

  public BotPageConfirmCoverageBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<BotPageConfirmCoverageBuilder.Component> componentProvider,
      Provider<BotPageConfirmCoverageView> viewProvider,
      Provider<BotPageConfirmCoverageInteractor> interactorProvider,
      Provider<Activity> activityProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public BotPageConfirmCoverageRouter get() {
    // Every get() produces a new router with a new BottomModalBuilder, built from whatever the
    // providers return at that moment.
    return router(componentProvider.get(), viewProvider.get(), interactorProvider.get(), activityProvider.get());
  }

  public static BotPageConfirmCoverageRouter router(BotPageConfirmCoverageBuilder.Component component,
      BotPageConfirmCoverageView view, BotPageConfirmCoverageInteractor interactor,
      Activity activity) {
    return BotPageConfirmCoverageBuilder.Module.Companion.router$core_standardRelease(component, view, interactor, activity);
  }
}
