/*
 * Handles a Yes choice as the mirror of the No handler: it selects Yes and shows the email form,
 * then deselects No and hides the next button.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorYesConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.presenter.yesButtonSelected(true)
            .also { interactor.presenter.emailFormVisible(true) }
            .also { interactor.presenter.noButtonSelected(false) }
            .also { interactor.presenter.nextButtonVisible(false) }
    }
}
