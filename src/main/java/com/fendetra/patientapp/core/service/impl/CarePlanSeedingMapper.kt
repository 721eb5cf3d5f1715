/*
 * Maps visit summaries to a Completable by handing the encounter IDs of finished visits to
 * initPersistedReadVisitsListIfMissing on the service.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.util.observables.pairWith

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class CarePlanSeedingMapper(
        private val impl: VisitSummaryServiceImpl
) : Function<List<VisitSummary>, Completable> {

    override fun apply(visitSummaries: List<VisitSummary>): Completable {
        // Keeps visits that are closed or have a care plan sent: closed A, open B without a plan
        // and open C with a plan yield [A, C].
        val listToUpdateIfMissing = visitSummaries
                .filter { visitSummary -> !visitSummary.open || visitSummary.carePlanSent }
                .map { visitSummary -> visitSummary.encounterId }
        // The stored list and its version are fetched together to decide whether to seed.
        return impl.initPersistedReadVisitsListIfMissing(listToUpdateIfMissing)
    }

}
