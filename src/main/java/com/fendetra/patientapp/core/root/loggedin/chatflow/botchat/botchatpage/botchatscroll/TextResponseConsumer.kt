/*
 * Forwards each text value unchanged to the interactor's listener as the current text response.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

class TextResponseConsumer(private val interactor: BotChatScrollInteractor) : Consumer<String> {
    override fun accept(text: String) = interactor.listener.textResponseChanged(text)
}
