/*
 * Sets the send button's enabled state through the presenter to each boolean it receives: true
 * enables it, false disables it.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Consumer

class SendButtonEnabledConsumer(private val interactor: LoginCodeInteractor) : Consumer<Boolean> {

    override fun accept(enableSendButton: Boolean) {
        interactor.presenter.setSendButtonEnabled(enableSendButton)
    }
}
