/*
 * Fills the presenter's phone number text from an optional stored value; an absent Optional gives
 * null from orNull, so nothing is set.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.google.common.base.Optional
import io.reactivex.functions.Consumer

internal class LoginPhoneInteractorSetPhoneNumberConsumer(private val interactor: LoginPhoneInteractor): Consumer<Optional<String>> {

    override fun accept(t: Optional<String>) {
        t.orNull()?.let {
            interactor.presenter.setPhoneNumberText(it)
        }
    }

}
