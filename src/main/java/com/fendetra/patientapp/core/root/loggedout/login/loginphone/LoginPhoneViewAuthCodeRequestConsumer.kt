/*
 * Relays each requested phone number from the view into its authCodeRequestSubject for
 * subscribers.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Consumer

internal class LoginPhoneViewAuthCodeRequestConsumer(private val view: LoginPhoneView): Consumer<String> {

    override fun accept(t: String) {
            view.authCodeRequestSubject.onNext(t)
    }

}
