/*
 * Removes the bot chat child if one is attached and emits the incoming Unit only after its
 * fade-out completes, or at once when nothing is attached.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.util.fadeOutAndRemoveView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class DetachBotChatFunction(private val interactor: ChatFlowInteractor) : Function<Unit, Observable<Unit>> {

    override fun apply(unit: Unit): Observable<Unit> {
        val chatFlowRouter = interactor.router
        val botChatRouter = chatFlowRouter.botChatRouter
        val detachBotChatCompletable = if (botChatRouter == null) Completable.complete() else {
            chatFlowRouter.detachChild(botChatRouter)
            // It is cleared before the fade-out starts, so a later attach sees null and builds a
            // fresh bot chat.
            chatFlowRouter.botChatRouter = null
            chatFlowRouter.view.fadeOutAndRemoveView(botChatRouter.view)
        }
        return detachBotChatCompletable.andThen(Observable.just(unit))
    }
}
