/*
 * Sets the interactor's isSubmitting flag to true on each submitted number, ignoring the number's
 * value.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Consumer

internal class LoginPhoneInteractorSubmittingConsumer(private val interactor: LoginPhoneInteractor): Consumer<String> {

    override fun accept(t: String) {
        interactor.isSubmitting.onNext(true)
    }

}
