/*
 * Derives the current visit status from the visit summaries and an optional auth ID, throwing
 * MissingAuthStateException when that ID is absent.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.service.MissingAuthStateException
import com.fendetra.patientapp.core.service.VisitStatus

import io.reactivex.functions.Function

internal object VisitStatusMapper : Function<Pair<List<VisitSummary>, Optional<String>>, VisitStatus> {

    override fun apply(visitSummariesAuthStatePair: Pair<List<VisitSummary>, Optional<String>>): VisitStatus {
        val (visitSummaries, optionalAuthId) = visitSummariesAuthStatePair

        val authId = optionalAuthId.orNull() ?: throw MissingAuthStateException()

        // The first summary with no accountId or a matching one is used; later matches are
        // ignored.
        val currentVisitSummary = visitSummaries.firstOrNull { visitSummary ->
            visitSummary.accountId == null || visitSummary.accountId == authId
        }

        // Order matters: a closed visit wins over a sent care plan, which wins over an in-progress
        // visit.
        return when {
            currentVisitSummary == null -> VisitStatus.INACTIVE
            currentVisitSummary.open == false -> VisitStatus.INACTIVE
            currentVisitSummary.carePlanSent == true -> VisitStatus.CARE_PLAN_SENT
            // Only when both flags are false is the visit in progress; any other value falls
            // through to CARE_PLAN_PENDING.
            currentVisitSummary.providerEndedVisit == false &&
                    currentVisitSummary.patientCanceled == false -> VisitStatus.IN_VISIT
            else -> VisitStatus.CARE_PLAN_PENDING
        }
    }
}
