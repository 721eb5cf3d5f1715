/*
 * Filters a stream of SSN strings, passing on only those that the interactor's isValidSsn accepts.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import io.reactivex.functions.Predicate

class SsnValidityPredicate(private val interactor: BotPageConfirmCoverageInteractor) : Predicate<Any> {
    @Throws(Exception::class)
    override fun test(ssn: Any): Boolean {
        return interactor.isValidSsn((ssn as String))
    }
}
