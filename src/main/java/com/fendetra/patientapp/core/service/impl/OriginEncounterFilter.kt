/*
 * Narrows visit summaries to those tied to one origin encounter that also carry both last-provider
 * fields.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

import io.reactivex.functions.Function

internal class OriginEncounterFilter(
        private val originEncounterId: String
) : Function<List<VisitSummary>, List<VisitSummary>> {

    /**
     * Matches on originEncounterId or on the summary's own encounterId, so the origin visit itself
     * is kept.
     */
    override fun apply(visitSummaries: List<VisitSummary>): List<VisitSummary> = visitSummaries
            .filter { visitSummary ->
                visitSummary.originEncounterId == originEncounterId ||
                        visitSummary.encounterId == originEncounterId
            }.filter { visitSummary ->
                visitSummary.lastProviderId != null && visitSummary.lastProviderName != null
            }

}
