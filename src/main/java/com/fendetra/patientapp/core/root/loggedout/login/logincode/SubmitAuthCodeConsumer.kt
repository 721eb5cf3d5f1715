/*
 * Forwards each submitted code into the view's submitAuthCodeSubject for its subscribers to
 * handle.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import io.reactivex.functions.Consumer

class SubmitAuthCodeConsumer(private val view: LoginCodeView) : Consumer<String> {

    override fun accept(authCode: String) {
        view.submitAuthCodeSubject.onNext(authCode)
    }
}
