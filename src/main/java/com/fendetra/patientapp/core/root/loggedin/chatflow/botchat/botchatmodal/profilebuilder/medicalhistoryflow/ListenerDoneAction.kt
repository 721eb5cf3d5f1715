/*
 * Calls done on the interactor's current listener each time this Action runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import io.reactivex.functions.Action

class ListenerDoneAction(private val interactor: MedicalHistoryFlowInteractor) : Action {
    override fun run() = interactor.listener.done()
}
