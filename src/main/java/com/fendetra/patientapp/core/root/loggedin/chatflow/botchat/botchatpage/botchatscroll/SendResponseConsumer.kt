/*
 * Forwards each Unit event to the listener's sendResponseClicked. The event value carries nothing
 * and is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

import kotlin.Unit

class SendResponseConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Unit> {
    override fun accept(@Suppress("UNUSED_PARAMETER") unit: Unit) = interactor.listener.sendResponseClicked()
}
