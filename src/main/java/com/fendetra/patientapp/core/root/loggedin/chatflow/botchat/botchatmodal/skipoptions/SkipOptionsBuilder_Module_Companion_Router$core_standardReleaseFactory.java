/*
 * Dagger factory for the skip-options router: it keeps providers for the component, view and
 * interactor, and on every get it resolves all three and passes them to the module's router
 * method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkipOptionsBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<SkipOptionsRouter> {
  public final Provider<SkipOptionsBuilder.Component> componentProvider;

  public final Provider<SkipOptionsView> viewProvider;

  public final Provider<SkipOptionsInteractor> interactorProvider;

  public SkipOptionsBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<SkipOptionsBuilder.Component> componentProvider,
      Provider<SkipOptionsView> viewProvider,
      Provider<SkipOptionsInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SkipOptionsRouter get() {
    // The providers are resolved at call time, so nothing is created before get is invoked.
    return SkipOptionsBuilder.Module.router$core_standardRelease(componentProvider.get(), viewProvider.get(), interactorProvider.get());
  }
}
