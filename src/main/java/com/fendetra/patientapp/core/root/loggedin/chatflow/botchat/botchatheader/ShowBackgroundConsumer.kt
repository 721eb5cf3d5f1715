/*
 * Makes the header background visible on each emission; unlike the indicator functions, it returns
 * nothing to wait on.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Consumer

import kotlin.Unit

class ShowBackgroundConsumer(
    val interactor: BotChatHeaderInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.presenter.setBackgroundVisibility(true)
    }
}
