/*
 * Marks an accept request as running and shows progress; NotInProgressPredicate reads this flag to
 * block repeat events.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import io.reactivex.functions.Consumer


class AcceptProgressConsumer(
    private val interactor: LegalUpdateInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.acceptInProgress = true
        interactor.presenter.setProgressVisible(true)
    }
}
