/*
 * Supplies the year diagnosed listener: each get fetches the interactor from its provider and
 * calls the module's yearDiagnosedListener, with the result typed as Any.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import dagger.internal.Factory
import javax.inject.Provider

class `MedicalHistoryFlowBuilder_Module_Companion_YearDiagnosedListener$core_standardReleaseFactory`(
  private val interactorProvider: Provider<MedicalHistoryFlowInteractor>,
) : Factory<Any> {
  override fun `get`(): Any =
      MedicalHistoryFlowBuilder.Module.Companion.yearDiagnosedListener(interactorProvider.get())
}
