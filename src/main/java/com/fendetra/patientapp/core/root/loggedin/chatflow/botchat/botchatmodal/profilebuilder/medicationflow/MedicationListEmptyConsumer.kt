/*
 * Picks the first screen from the entered medication list: with none entered, the search keyboard
 * slides in forward; otherwise the review list is shown.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedication

import io.reactivex.functions.Consumer

class MedicationListEmptyConsumer(private val interactor: MedicationFlowInteractor) :
  Consumer<Any> {
  override fun accept(t: Any) {
    if ((t as List<EnteredMedication>).isEmpty()) {
      interactor.router
        .attachSearch(WorkflowDirection.FORWARD)
    } else {
      interactor.attachReviewList()
    }
  }
}
