/*
 * On each Unit completion signal, tells the interactor's listener that the flow has finished; any
 * value that is not Unit fails the cast.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

class ManageSubscriptionInteractorFinishedConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Any> {
    override fun accept(it: Any) {
        val unit = it as Unit
        interactor.listener.finished()
    }
}
