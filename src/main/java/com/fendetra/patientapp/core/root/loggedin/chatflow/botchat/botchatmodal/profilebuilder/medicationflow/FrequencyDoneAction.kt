/*
 * Finishes the frequency step: hides the soft keyboard, removes the frequency view with the
 * forward slide-down animation, then asks the interactor to show the review list.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import io.reactivex.functions.Action

class FrequencyDoneAction(private val interactor: MedicationFlowInteractor) : Action {
  override fun run() {
    interactor.keyboardService.hideSoftKeyboard()

    val router = interactor.router as MedicationFlowRouter

    router.detachFrequency(WorkflowDirection.FORWARD)

    interactor.attachReviewList()
  }
}
