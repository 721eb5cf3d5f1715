/*
 * Passes each emitted Boolean straight to the interactor's presenter as the header's accessibility
 * setting.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import io.reactivex.functions.Consumer

class AccessibilityConsumer(
    val interactor: BotChatHeaderInteractor
) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        interactor.presenter.setAccessibility(t)
    }
}
