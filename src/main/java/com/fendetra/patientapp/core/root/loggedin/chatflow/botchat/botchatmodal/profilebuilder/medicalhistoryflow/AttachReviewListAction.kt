/*
 * Runs the interactor's attachReviewList each time this Action is invoked by a stream.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import io.reactivex.functions.Action

class AttachReviewListAction(private val interactor: MedicalHistoryFlowInteractor) : Action {
    override fun run() = interactor.attachReviewList()
}
