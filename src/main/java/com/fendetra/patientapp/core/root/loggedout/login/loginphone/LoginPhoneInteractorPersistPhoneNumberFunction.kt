/*
 * Saves the raw phone number under the LOGIN_PHONE_NUMBER key and, once that write completes,
 * emits the same number as a Single for the next step.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Function

internal class LoginPhoneInteractorPersistPhoneNumberFunction(val interactor: LoginPhoneInteractor): Function<String, Any> {

    override fun apply(rawPhoneNumber: String): Any {
        return interactor.persistenceService.setValue("LOGIN_PHONE_NUMBER", rawPhoneNumber)
                .toSingle(LoginPhoneInteractorRawPhoneNumberCallable(rawPhoneNumber))
    }

}
