/*
 * Pushes each SSN value, cast to String, into the interactor's ssn stream, so its subscribers see
 * every change.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import io.reactivex.functions.Consumer

class SsnChangeConsumer(private val interactor: BotPageConfirmCoverageInteractor) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(ssn: Any) {
        interactor.ssn.onNext(ssn as String)
    }
}
