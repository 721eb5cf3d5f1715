/*
 * Predicate that hands phone number validation wholly to the interactor's phoneNumberIsValid
 * check.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import io.reactivex.functions.Predicate

internal class LoginPhoneInteractorPhoneNumberValidPredicate(private val interactor: LoginPhoneInteractor): Predicate<String> {

    override fun test(t: String): Boolean = interactor.phoneNumberIsValid(t)

}
