package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

import io.reactivex.Observable
import io.reactivex.functions.Function

class FetchVisitSummaries(private val interactor: SelectAnIssueInteractor)
    : Function<Unit, Observable<List<VisitSummary>>> {
    /**
     * Ignores the Unit trigger. Each emission starts a fresh fetch of all visit summaries.
     */
    override fun apply(t: Unit): Observable<List<VisitSummary>> {
        return interactor.visitSummaryService.fetchVisitSummaries()
    }
}
