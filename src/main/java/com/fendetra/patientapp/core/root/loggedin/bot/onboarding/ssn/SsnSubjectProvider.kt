/*
 * Ignores its input and returns the interactor's ssn stream, so a flat-map can switch to the SSN
 * values pushed by SsnChangeConsumer.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import io.reactivex.Observable
import io.reactivex.functions.Function

class SsnSubjectProvider(private val interactor: BotPageConfirmCoverageInteractor) : Function<Any, Observable<String>> {
    @Throws(Exception::class)
    override fun apply(ignored: Any): Observable<String> {
        return interactor.ssn
    }
}
