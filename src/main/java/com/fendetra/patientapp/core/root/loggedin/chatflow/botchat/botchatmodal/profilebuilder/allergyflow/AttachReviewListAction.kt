/*
 * Wraps the interactor's review-list attach step as an RxJava Action that a completion callback
 * can run.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import io.reactivex.functions.Action

internal class AttachReviewListAction(
    private val interactor: AllergyFlowInteractor
) : Action {

    override fun run() {
        interactor.attachReviewList()
    }
}
