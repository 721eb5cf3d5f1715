/*
 * Puts the screen into its busy state when a code is submitted: progress shown, send button
 * disabled, keyboard hidden; the code itself is ignored.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Consumer

class AuthCodeSubmittedConsumer(private val interactor: LoginCodeInteractor) : Consumer<String> {

    override fun accept(ignored: String) {
        interactor.presenter.setProgressBarVisible(true)
        interactor.presenter.setSendButtonEnabled(false)
        interactor.presenter.hideKeyboard()
    }
}
