/*
 * Maps each emitted Optional onto the presenter's confirm button, enabling it exactly when the
 * Optional holds a value.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.google.common.base.Optional

import io.reactivex.functions.Consumer

class PrimaryMemberDateOfBirthInteractorConfirmEnabledConsumer(private val interactor: PrimaryMemberDateOfBirthInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        // A non-Optional item throws here.
        val optional = o as Optional<*>
        interactor.presenter.confirmButtonEnabled(optional.isPresent)
    }
}
