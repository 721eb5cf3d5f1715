/*
 * Handles a phone auth result paired with a String that is ignored here: it clears the
 * interactor's isSubmitting flag for every response, and shows a generic error banner only when
 * the response equals AuthPhoneFailure.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.AuthPhoneFailure
import com.fendetra.patientapp.core.service.AuthPhoneResponse
import io.reactivex.functions.Consumer
import kotlin.Pair

internal class LoginPhoneInteractorAuthResponseConsumer(private val interactor: LoginPhoneInteractor):
        Consumer<Pair<AuthPhoneResponse, String>> {

    override fun accept(t: Pair<AuthPhoneResponse, String>) {
        val response = t.first
        interactor.isSubmitting.onNext(false)
        if (response == AuthPhoneFailure) {
            interactor.notificationService.showNotificationBanner(R.string._986c_error_generic)
        }
    }

}
