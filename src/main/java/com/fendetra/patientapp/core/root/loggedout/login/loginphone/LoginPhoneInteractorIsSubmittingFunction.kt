/*
 * Yields true only when the number is valid and not being submitted: (true, false) gives true,
 * (true, true) gives false.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Function
import kotlin.Pair

internal object LoginPhoneInteractorIsSubmittingFunction: Function<Pair<Boolean, Boolean>, Boolean> {

    override fun apply(t: Pair<Boolean, Boolean>): Boolean {
        val numberIsValid = t.first
        val phoneNumberIsBeingSubmitted = t.second
        return numberIsValid && !phoneNumberIsBeingSubmitted
    }

}
