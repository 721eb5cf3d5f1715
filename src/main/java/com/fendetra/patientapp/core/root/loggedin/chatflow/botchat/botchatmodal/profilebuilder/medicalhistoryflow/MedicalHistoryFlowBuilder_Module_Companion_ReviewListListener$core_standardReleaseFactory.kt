/*
 * Supplies the review list listener: each get fetches the interactor from its provider and passes
 * it to the module's reviewListListener, returning Any.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import dagger.internal.Factory
import javax.inject.Provider

class `MedicalHistoryFlowBuilder_Module_Companion_ReviewListListener$core_standardReleaseFactory`(
  private val interactorProvider: Provider<MedicalHistoryFlowInteractor>,
) : Factory<Any> {
  override fun `get`(): Any =
      MedicalHistoryFlowBuilder.Module.Companion.reviewListListener(interactorProvider.get())
}
