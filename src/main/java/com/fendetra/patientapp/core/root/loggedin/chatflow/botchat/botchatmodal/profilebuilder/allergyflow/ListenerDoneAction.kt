/*
 * Runs as an RxJava Action that calls done on the interactor's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import io.reactivex.functions.Action

internal class ListenerDoneAction(
    private val interactor: AllergyFlowInteractor
) : Action {

    override fun run() {
        interactor.listener.done()
    }
}
