/*
 * Tests visit summaries against the interactor's owning and visiting patient ids.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import io.reactivex.functions.Function

class HasMatchingVisitSummaryFunction internal constructor(
    private val interactor: CheckInFlowInteractor
) : Function<List<VisitSummary>, Boolean> {

    /**
     * Returns false only when some summary has a non-null accountId equal to owningPatientId and a
     * patientId equal to visitingPatientId. An empty list, or one with no such summary, gives
     * true. For example, accountId A and patientId P, with owner A and visitor P, give false.
     */
    override fun apply(visitSummaries: List<VisitSummary>): Boolean {
        if (visitSummaries.isEmpty()) {
            return true
        }

        for (visitSummary in visitSummaries) {
            if (visitSummary.accountId != null
                    && visitSummary.accountId == interactor.owningPatientId
                    && visitSummary.patientId == interactor.visitingPatientId) {
                return false
            }
        }

        return true
    }
}
