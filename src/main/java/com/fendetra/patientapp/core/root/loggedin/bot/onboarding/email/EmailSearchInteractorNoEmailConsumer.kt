/*
 * Reports doneNoEmail to the interactor's listener on each Unit event, so the flow ends with no
 * email.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorNoEmailConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.listener.doneNoEmail()
    }
}
