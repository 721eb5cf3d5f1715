/*
 * Enables the confirm button only while the trimmed input passes isValidEduEmail, so spaces at
 * either end do not affect the check.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorValidationConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<String> {
    override fun accept(email: String) {
        interactor.presenter.confirmButtonEnabled(interactor.isValidEduEmail(email.trim()))
    }
}
