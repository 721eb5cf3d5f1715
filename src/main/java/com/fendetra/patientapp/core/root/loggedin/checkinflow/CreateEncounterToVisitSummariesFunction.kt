/*
 * Refreshes visit summaries after an encounter is created, then emits the result unchanged. The
 * result waits until the fetch completes, and a failed fetch emits its error in place of the
 * result.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.service.CreateEncounterResult
import io.reactivex.Single
import io.reactivex.functions.Function

class CreateEncounterToVisitSummariesFunction internal constructor(
    private val interactor: CheckInFlowInteractor
) : Function<CreateEncounterResult, Single<CreateEncounterResult>> {

    override fun apply(createEncounterResult: CreateEncounterResult): Single<CreateEncounterResult> =
        interactor.visitSummaryService.fetchVisitSummaries().andThen(Single.just(createEncounterResult))
}
