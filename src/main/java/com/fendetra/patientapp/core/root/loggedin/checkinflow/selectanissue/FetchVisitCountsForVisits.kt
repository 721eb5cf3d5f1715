/*
 * For each distinct origin encounter id among the eligible visits, asks the visit summary service
 * for its visit count. It zips the results through OriginEncounterCountMapper and pairs them with
 * the unchanged visit list.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.util.observables.ZipCombinerFunction

import io.reactivex.Observable
import io.reactivex.functions.Function

class FetchVisitCountsForVisits(private val interactor: SelectAnIssueInteractor)
    : Function<List<VisitSummary>, Observable<Pair<List<VisitSummary>, Map<String, Int>>>> {
    override fun apply(eligibleVisits: List<VisitSummary>): Observable<Pair<List<VisitSummary>, Map<String, Int>>> {
        val originEncounterIds = eligibleVisits
                .mapNotNull { it.originEncounterId }
                .distinct()
        // With no origin ids there is nothing to look up, so the visits are emitted at once with
        // an empty map. Observable.zip over an empty source list would complete without emitting
        // them.
        return when (originEncounterIds.isNotEmpty()) {
            true -> {
                val individualZips = originEncounterIds
                        .map { interactor.visitSummaryService.visitCountAssociatedWithOriginEncounter(it) }
                Observable
                        .zip(individualZips, ZipCombinerFunction { counts -> OriginEncounterCountMapper(originEncounterIds)(counts.filterIsInstance<Int>()) })
                        .map(PairWithEligibleVisits(eligibleVisits))
            }
            false -> Observable.just(Pair(eligibleVisits, emptyMap()))
        }
    }
}
