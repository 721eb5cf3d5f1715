/*
 * Maps a flag to whether an active encounter exists. When the flag is true it requests a check-in
 * and hands each response to CheckInSuccessEncounterLookup, and when it is false it emits a single
 * false without calling any service.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.VisitSummaryService
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SignedInEncounterLookup(
    private val checkInService: CheckInService,
    private val visitSummaryService: VisitSummaryService
): Function<Boolean, Observable<Boolean>> {
    override fun apply(
        t: Boolean
    ): Observable<Boolean> {
        return if (t) {
            checkInService.checkIn.flatMapObservable(
                CheckInSuccessEncounterLookup(visitSummaryService)
            )
        } else {
            Observable.just(false)
        }
    }
}
