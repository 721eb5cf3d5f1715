/*
 * Takes a Pair of encounter id and item list, skips entries that are not
 * VisitHistoryItemViewModel, and returns the first model with that encounterId through asOptional,
 * which receives null when none matches.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemViewModel
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object FindVisitHistoryItem : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val (encounterId, visitHistoryItemViewModels) = t as Pair<String, List<Any>>
        return visitHistoryItemViewModels
                .filterIsInstance<VisitHistoryItemViewModel>()
                .firstOrNull { it.encounterId == encounterId }
                .asOptional()
    }
}
