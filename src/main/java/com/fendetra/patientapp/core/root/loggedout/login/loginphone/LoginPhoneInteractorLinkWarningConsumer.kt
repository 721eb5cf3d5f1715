/*
 * Logs a fixed warning through the interactor's logger each time it receives a Unit signal, with
 * no other effect.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Consumer

internal class LoginPhoneInteractorLinkWarningConsumer(private val interactor: LoginPhoneInteractor): Consumer<Unit> {

    override fun accept(t: Unit?) {
        interactor.logger.warn("Unable to find spannable string indicator and activate link.")
    }

}
