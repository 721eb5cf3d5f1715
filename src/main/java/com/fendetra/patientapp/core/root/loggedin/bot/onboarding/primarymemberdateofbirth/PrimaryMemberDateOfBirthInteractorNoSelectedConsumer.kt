/*
 * Puts the screen into the "no" state: No is marked selected and Next is shown, while Yes is
 * cleared and the date-of-birth form is hidden.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import io.reactivex.functions.Consumer

class PrimaryMemberDateOfBirthInteractorNoSelectedConsumer(private val interactor: PrimaryMemberDateOfBirthInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        interactor.presenter.noButtonSelected(true)
        interactor.presenter.nextButtonVisible(true)
        interactor.presenter.yesButtonSelected(false)
        interactor.presenter.dobFormVisible(false)
    }
}
