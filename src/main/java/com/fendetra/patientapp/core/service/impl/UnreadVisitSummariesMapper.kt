/*
 * Takes a pair whose first element is the visit summaries and whose second is ignored, reads the
 * stored readCarePlans list and its version together via pairWith, and maps them to the encounter
 * IDs not yet marked read.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.util.observables.pairWith

import io.reactivex.functions.Function

internal class UnreadVisitSummariesMapper(
        private val impl: VisitSummaryServiceImpl
) : Function<Pair<List<VisitSummary>, *>, Any> {

    override fun apply(visitSummariesPair: Pair<List<VisitSummary>, *>) = impl
            .persistenceService.getValue<List<String>>("readCarePlans", UnreadVisitSummariesReadType())
            .pairWith(impl.persistenceService
                    .getValue("readCarePlansVersion", Int::class.java))
            .map(UnseededEncounterIdsMapper(visitSummariesPair.first))

}
