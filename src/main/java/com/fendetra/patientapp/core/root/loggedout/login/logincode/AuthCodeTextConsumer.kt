/*
 * Pushes each received code string into the view's authCodeTextSubject for its subscribers.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Consumer

class AuthCodeTextConsumer(private val view: LoginCodeView) : Consumer<String> {

    override fun accept(code: String) {
        view.authCodeTextSubject.onNext(code)
    }
}
