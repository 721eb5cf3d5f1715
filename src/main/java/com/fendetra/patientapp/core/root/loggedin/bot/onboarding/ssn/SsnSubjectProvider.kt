package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import io.reactivex.functions.Function

class SsnSubjectProvider(private val interactor: BotPageConfirmCoverageInteractor) : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(ignored: Any): Any {
        // Returns the ssn subject itself, not its current value, whatever the input.
        return interactor.ssn
    }
}
