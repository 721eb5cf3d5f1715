/*
 * Turns each Unit event into a modalPromptClicked call on the interactor's listener. The event
 * value is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

import kotlin.Unit

class ModalPromptConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Unit> {
    override fun accept(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        interactor.listener.modalPromptClicked()
    }
}
