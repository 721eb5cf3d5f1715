/*
 * Pairs the captured model with the incoming VisitSummary list, the shape ShowVisitSummary
 * destructures; the cast checks only that the input is a List.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel

import io.reactivex.functions.Function

class PairWithRelatedVisits(private val model: VisitHistoryItemViewModel) : Function<Any, Any> {
    override fun apply(t: Any): Any = model to t as List<VisitSummary>
}
