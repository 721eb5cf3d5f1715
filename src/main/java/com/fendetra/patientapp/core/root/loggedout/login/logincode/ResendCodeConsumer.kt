/*
 * Asks the interactor's listener to resend the code for each Unit event received.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Consumer

class ResendCodeConsumer(private val interactor: LoginCodeInteractor) : Consumer<Unit> {

    override fun accept(ignored: Unit) {
        interactor.listener.resendCode()
    }
}
