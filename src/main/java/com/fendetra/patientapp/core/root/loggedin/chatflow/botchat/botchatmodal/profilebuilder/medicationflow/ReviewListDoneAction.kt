/*
 * Ends the medication flow by telling the interactor's listener it is done.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import io.reactivex.functions.Action

class ReviewListDoneAction(private val interactor: MedicationFlowInteractor) : Action {
  override fun run() {
    interactor.listener.done()
  }
}
