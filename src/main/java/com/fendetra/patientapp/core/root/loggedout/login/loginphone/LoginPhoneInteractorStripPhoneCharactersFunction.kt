/*
 * Maps raw phone text to the result of the interactor's stripNonPhoneCharacters, keeping all
 * cleaning logic in the interactor.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Function

internal class LoginPhoneInteractorStripPhoneCharactersFunction(val interactor: LoginPhoneInteractor): Function<String, String> {

    override fun apply(phoneNumberText: String): String {
        return interactor.stripNonPhoneCharacters(phoneNumberText)
    }

}
