/*
 * Forwards each Boolean to the presenter's setSendVisible, showing the send button on true and
 * hiding it on false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import io.reactivex.functions.Consumer

class SendVisibleConsumer(private val interactor: ProviderChatReplyBoxInteractor)
    : Consumer<Boolean> {

    @Throws(Exception::class)
    override fun accept(visible: Boolean) {
        interactor.presenter.setSendVisible(visible)
    }

}
