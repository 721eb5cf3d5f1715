/*
 * Sends an auth code request for the submitted phone number and combines its result with that same
 * number through pairWith, so later steps see both the response and the number.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.util.observables.pairWith
import io.reactivex.Single
import io.reactivex.functions.Function

internal class LoginPhoneInteractorRequestAuthCodeFunction(val interactor: LoginPhoneInteractor): Function<String, Any> {

    override fun apply(submittedPhone: String): Any {
        val requestSubmission = interactor.loginRequestService.authService.requestAuthCode(submittedPhone)
        val phoneNumber = Single.just(submittedPhone)
        return requestSubmission.pairWith(phoneNumber)
    }

}
