/*
 * Wraps a list of visit summaries, which is empty unless one is given.
 */
package com.fendetra.patientapp.core.network.model.visitsummary

data class VisitSummaryResponse(
    val visitSummaries: List<VisitSummary> = emptyList()
)
