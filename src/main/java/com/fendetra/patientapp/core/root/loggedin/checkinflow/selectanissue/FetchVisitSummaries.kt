/*
 * Maps a Unit trigger to the interactor's visit summary fetch, a Completable that signals only
 * completion or error.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import io.reactivex.Completable
import io.reactivex.functions.Function

class FetchVisitSummaries(private val interactor: SelectAnIssueInteractor)
    : Function<Unit, Completable> {
    override fun apply(t: Unit): Completable {
        return interactor.visitSummaryService.fetchVisitSummaries()
    }
}
