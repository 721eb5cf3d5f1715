/*
 * Logs a warning through the service's logger for each summary flagged pedsVisit that lacks a
 * patient first or last name; the list itself is not changed.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary

import io.reactivex.functions.Consumer

internal class PedsVisitLogger(
    private val impl: VisitSummaryServiceImpl
) : Consumer<List<VisitSummary>> {

    override fun accept(visitSummaries: List<VisitSummary>) {
        visitSummaries.forEach { visitSummary ->
            if (visitSummary.pedsVisit == true &&
                    (visitSummary.patientFirstName == null ||
                            visitSummary.patientLastName == null)) {
                // Names go through toString, so a missing one is logged as the text null.
                impl.logger.warn("A pedsVisit VisitSummary is missing information", mapOf(
                        "encounterId" to visitSummary.encounterId,
                        "firstName" to visitSummary.patientFirstName.toString(),
                        "lastName" to visitSummary.patientLastName.toString()
                ))
            }
        }
    }

}
