/*
 * Handles a No choice: it marks No as selected and shows the next button, then deselects Yes and
 * hides the email form.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorNoConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        // The also calls only run the presenter calls in sequence; their results are ignored.
        interactor.presenter.noButtonSelected(true)
            .also { interactor.presenter.nextButtonVisible(true) }
            .also { interactor.presenter.yesButtonSelected(false) }
            .also { interactor.presenter.emailFormVisible(false) }
    }
}
