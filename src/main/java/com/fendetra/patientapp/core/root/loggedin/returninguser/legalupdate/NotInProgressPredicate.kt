package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import io.reactivex.functions.Predicate


/**
 * acceptInProgress is set by AcceptProgressConsumer and cleared only when an accept fails.
 */
class NotInProgressPredicate(
    private val interactor: LegalUpdateInteractor
) : Predicate<Unit> {
    // Lets events through only while no accept request is running.
    override fun test(unit: Unit) = !interactor.acceptInProgress
}
