/*
 * Unwraps each optional selected structured option and hands it to the listener's
 * structuredResponseChanged. An absent optional is passed as null, so a cleared selection is
 * reported as well.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption

import io.reactivex.functions.Consumer

class StructuredResponseConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Optional<SelectedStructuredOption>> {
    override fun accept(optional: Optional<SelectedStructuredOption>) = interactor.listener.structuredResponseChanged(optional.orNull())
}
