/*
 * Forwards any emission to the listener's doneNotCovered callback and ignores the emitted value.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import io.reactivex.functions.Consumer

class PrimaryMemberDateOfBirthInteractorDoneNotCoveredConsumer(private val interactor: PrimaryMemberDateOfBirthInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        interactor.listener.doneNotCovered()
    }
}
