/*
 * Forwards each selected option string unchanged to the interactor's listener as an enum response
 * click.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import io.reactivex.functions.Consumer

class EnumResponseConsumer(private val interactor: BotChatScrollInteractor) : Consumer<String> {
    override fun accept(selectedOption: String) = interactor.listener.enumResponseClicked(selectedOption)
}
