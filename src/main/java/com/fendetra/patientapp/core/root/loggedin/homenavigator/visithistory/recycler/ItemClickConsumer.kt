/*
 * Converts a click on a visit row into a click state and emits it on the shared item-click
 * subject.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

class ItemClickConsumer(
        private val viewModel: VisitHistoryItemViewModel,
        private val itemClicks: Subject<Any>) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // An unavailable row emits UnavailableItem with no id; any other row emits AvailableItem
        // carrying its encounterId.
        val state = if (viewModel.unavailable) {
            UnavailableItem
        } else {
            AvailableItem(viewModel.encounterId)
        }

        itemClicks.onNext(state)
    }
}
