/*
 * Builds a MedicalHistoryFlowRouter on each get by pulling the component, view and interactor from
 * their providers and handing them to the module's router function.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import dagger.internal.Factory
import javax.inject.Provider

class `MedicalHistoryFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<MedicalHistoryFlowBuilder.Component>,
  private val viewProvider: Provider<MedicalHistoryFlowView>,
  private val interactorProvider: Provider<MedicalHistoryFlowInteractor>,
) : Factory<MedicalHistoryFlowRouter> {
  override fun `get`(): MedicalHistoryFlowRouter {
    // The component is fetched first; the remaining providers are read in parameter order.
    val component = componentProvider.get()
    return MedicalHistoryFlowBuilder.Module.Companion.router(component, viewProvider.get(),
        interactorProvider.get())
  }
}
