/*
 * Takes a Pair whose first element is the visit model, ignores the second, and returns the
 * service's markRead call for that model's encounterId.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel

import io.reactivex.functions.Function

class MarkVisitRead(private val interactor: VisitHistoryInteractor) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val (itemModel) = t as Pair<VisitHistoryItemViewModel, Any>
        return interactor.visitSummaryService.markRead(itemModel.encounterId)
    }
}
