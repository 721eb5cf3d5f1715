/*
 * Supplies the router: get() resolves the component, view and interactor from their providers in
 * that order and passes them to the module's router function, which adds a new PickerListBuilder
 * built from the component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import dagger.internal.Factory
import javax.inject.Provider

class `YearDiagnosedKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<YearDiagnosedKeyboardBuilder.Component>,
  private val viewProvider: Provider<YearDiagnosedKeyboardView>,
  private val interactorProvider: Provider<YearDiagnosedKeyboardInteractor>,
) : Factory<YearDiagnosedKeyboardRouter> {
  override fun get(): YearDiagnosedKeyboardRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return YearDiagnosedKeyboardBuilder.Module.Companion.router(component, view, interactor)
  }
}
