/*
 * Filters a VisitSummary list down to entries whose encounterId differs from the captured model's,
 * keeping their order; for ids A, B, A with model A, only B remains.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel

import io.reactivex.functions.Function

class ExcludeSameEncounter(private val model: VisitHistoryItemViewModel) : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as List<VisitSummary>).filter { it.encounterId != model.encounterId }
}
