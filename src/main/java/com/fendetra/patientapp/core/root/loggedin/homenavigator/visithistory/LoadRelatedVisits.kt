/*
 * Turns a tapped visit model into the related-visits stream, minus its own encounter, paired with
 * the model.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel

import io.reactivex.functions.Function

class LoadRelatedVisits(private val interactor: VisitHistoryInteractor) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val model = t as VisitHistoryItemViewModel

        // Lookup uses originEncounterId when set, else encounterId; the filter still excludes
        // encounterId.
        return interactor.visitSummaryService.relatedVisits(model.originEncounterId ?: model.encounterId)
                .map(ExcludeSameEncounter(model))
                .map(PairWithRelatedVisits(model))
    }
}
