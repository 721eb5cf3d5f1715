/*
 * Maps a check-in response to whether an active encounter exists: only a GetCheckInSuccess
 * triggers a visit summary fetch and encounter lookup, and any other response yields a single
 * false.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.VisitSummaryService
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CheckInSuccessEncounterLookup(
    private val visitSummaryService: VisitSummaryService
): Function<GetCheckInResponse, Observable<Boolean>> {
    override fun apply(
        t: GetCheckInResponse
    ): Observable<Boolean> {
        return if (t is GetCheckInSuccess) {
            // The encounter id is read only after the fetch completes, so the lookup sees the
            // refreshed summaries.
            visitSummaryService.fetchVisitSummaries().andThen(
                visitSummaryService.activeEncounterId()
            ).map(OptionalPresenceMapper)
        } else {
            Observable.just(false)
        }
    }
}
