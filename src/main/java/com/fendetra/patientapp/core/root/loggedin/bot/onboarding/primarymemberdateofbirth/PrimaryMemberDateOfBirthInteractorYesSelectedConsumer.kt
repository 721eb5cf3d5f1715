/*
 * Puts the screen into the "yes" state: Yes is marked selected and the date-of-birth form is
 * shown, while No is cleared and the Next button is hidden.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import io.reactivex.functions.Consumer

class PrimaryMemberDateOfBirthInteractorYesSelectedConsumer(private val interactor: PrimaryMemberDateOfBirthInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        interactor.presenter.yesButtonSelected(true)
        interactor.presenter.dobFormVisible(true)
        interactor.presenter.noButtonSelected(false)
        interactor.presenter.nextButtonVisible(false)
    }
}
