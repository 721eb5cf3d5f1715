/*
 * Ignores the value, which may be null here, and calls the listener's endVisit on every emission.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Consumer

import kotlin.Unit

class EndVisitConsumer(
    val interactor: BotChatHeaderInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        interactor.listener.endVisit()
    }
}
