/*
 * Relays each incoming event to the view's resendCodeSubject as a Unit emission.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Consumer

class ResendCodeRequestConsumer(private val view: LoginCodeView) : Consumer<Unit> {

    override fun accept(ignored: Unit) {
        view.resendCodeSubject.onNext(Unit)
    }
}
