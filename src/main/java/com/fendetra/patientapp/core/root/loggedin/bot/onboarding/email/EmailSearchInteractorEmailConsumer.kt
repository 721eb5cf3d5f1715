/*
 * Pushes each received email string into the interactor's email stream through onNext.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorEmailConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<String> {
    override fun accept(email: String) {
        interactor.email.onNext(email)
    }
}
