package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload

import io.reactivex.functions.Function

class RemoveMedicationMapper(private val interactor: MedicationFlowInteractor) :
  Function<Any, Any> {
  /**
   * Input must be an Int. It maps to the result of posting a remove event for that value.
   */
  override fun apply(t: Any): Any {
    return interactor
      .profileBuilderService
      .encounterService
      .postEvent(ProfileBotMedicationRemovePayload(t as Int))
  }
}
