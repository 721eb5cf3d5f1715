/*
 * Enables the presenter's submit button exactly when the latest SSN passes the interactor's
 * isValidSsn check, and disables it otherwise.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import io.reactivex.functions.Consumer

class SubmitButtonUpdater(private val interactor: BotPageConfirmCoverageInteractor) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(value: Any) {
        val ssn = value as String
        interactor.presenter.submitButtonEnabled(interactor.isValidSsn(ssn))
    }
}
