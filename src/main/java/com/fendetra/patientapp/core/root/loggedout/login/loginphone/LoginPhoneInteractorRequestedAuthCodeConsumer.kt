/*
 * Forwards the phone number half of a request result pair to the interactor's listener, ignoring
 * the response half.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Consumer
import kotlin.Pair

internal class LoginPhoneInteractorRequestedAuthCodeConsumer(private val interactor: LoginPhoneInteractor): Consumer<Pair<Any, String>> {

    override fun accept(t: Pair<Any, String>) {
        interactor.listener.requestedAuthCode(t.second)
    }

}
