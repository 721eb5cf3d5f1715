/*
 * Supplies the keyboard router to the dependency graph. Each get resolves the component, view and
 * interactor from their providers, in that order, and constructs a new router from them. Repeated
 * calls therefore give distinct routers, even when the providers return the same instances.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConditionSearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<ConditionSearchKeyboardRouter> {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get runs.
   */
  public final Provider<ConditionSearchKeyboardBuilder.Component> componentProvider;

  public final Provider<ConditionSearchKeyboardView> viewProvider;

  public final Provider<ConditionSearchKeyboardInteractor> interactorProvider;

  public ConditionSearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<ConditionSearchKeyboardBuilder.Component> componentProvider,
      Provider<ConditionSearchKeyboardView> viewProvider,
      Provider<ConditionSearchKeyboardInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConditionSearchKeyboardRouter get() {
    ConditionSearchKeyboardBuilder.Component component = componentProvider.get();
    ConditionSearchKeyboardView view = viewProvider.get();
    ConditionSearchKeyboardInteractor interactor = interactorProvider.get();
    return new ConditionSearchKeyboardRouter(view, interactor, component);
  }
}
