/*
 * Supplies CreateProfileRouter. It stores providers for the component, the view and the
 * interactor, and on each get it resolves all three and builds a new router.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreateProfileBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<CreateProfileRouter> {
  public final Provider<CreateProfileBuilder.Component> componentProvider;

  public final Provider<CreateProfileView> viewProvider;

  public final Provider<CreateProfileInteractor> interactorProvider;

  public CreateProfileBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<CreateProfileBuilder.Component> componentProvider,
      Provider<CreateProfileView> viewProvider,
      Provider<CreateProfileInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CreateProfileRouter get() {
    // The providers are resolved in the order component, view, interactor.
    CreateProfileBuilder.Component component = componentProvider.get();
    CreateProfileView view = viewProvider.get();
    CreateProfileInteractor interactor = interactorProvider.get();
    // The constructor takes them in a different order, view, interactor and then component, as in
    // the Kotlin router provider.
    return new CreateProfileRouter(view, interactor, component);
  }
}
