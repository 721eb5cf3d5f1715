/*
 * Turns an event sequence number into the Completable that the encounter service returns for
 * posting a medication remove event, reached through the interactor's profile builder service.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload

import io.reactivex.Completable
import io.reactivex.functions.Function

class RemoveMedicationMapper(private val interactor: MedicationFlowInteractor) :
  Function<Int, Completable> {
  /**
   * Posts a remove event for the entry with this event sequence.
   */
  override fun apply(t: Int): Completable {
    return interactor
      .profileBuilderService
      .encounterService
      .postEvent(ProfileBotMedicationRemovePayload(t))
  }
}
