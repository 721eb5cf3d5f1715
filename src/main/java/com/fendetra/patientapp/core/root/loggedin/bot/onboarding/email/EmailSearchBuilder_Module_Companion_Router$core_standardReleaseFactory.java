/*
 * Dagger factory that builds EmailSearchRouter from providers of the component, the view and the
 * interactor. Each get() pulls one instance from each provider and returns a new router, so any
 * sharing between routers depends on how those providers are scoped.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class
EmailSearchBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<EmailSearchRouter> {
  public final Provider<EmailSearchBuilder.Component> componentProvider;

  public final Provider<EmailSearchView> viewProvider;

  public final Provider<EmailSearchInteractor> interactorProvider;

  public EmailSearchBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<EmailSearchBuilder.Component> componentProvider,
      Provider<EmailSearchView> viewProvider,
      Provider<EmailSearchInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EmailSearchRouter get() {
    EmailSearchBuilder.Component component = componentProvider.get();
    EmailSearchView view = viewProvider.get();
    EmailSearchInteractor interactor = interactorProvider.get();
    // Arguments follow the router constructor's order: view, interactor, then component.
    return new EmailSearchRouter(view, interactor, component);
  }
}
