/*
 * Comparator that ranks each visit history row only by whether it is pending.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import kotlin.comparisons.compareValues

// Orders pending visits before all other items
class PendingVisitsComparator<T: VisitHistoryViewModel> : Comparator<T> {
    /**
     * Pending maps to 0 and everything else to 1, so any two pending rows, or any two other rows,
     * compare equal; with a stable sort such as sortedWith, those rows keep their existing order.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(if (o1 is VisitHistoryPendingViewModel) 0 else 1,
                                                            if (o2 is VisitHistoryPendingViewModel) 0 else 1)
}
