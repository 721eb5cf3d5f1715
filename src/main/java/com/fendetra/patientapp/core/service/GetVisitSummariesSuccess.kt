/*
 * Successful visit summaries result carrying the list of fetched summaries.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

data class GetVisitSummariesSuccess(val visitSummaries: List<VisitSummary>) : GetVisitSummariesResult()
