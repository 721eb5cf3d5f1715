/*
 * Tells ListAdapter how to diff visit history rows. Identity is decided by type code alone.
 * Content is compared by model equality for visit items and by class alone for the other rows.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import androidx.recyclerview.widget.DiffUtil

class VisitHistoryDiffCallback : DiffUtil.ItemCallback<VisitHistoryViewModel>() {

    /**
     * Matching only on type code makes any two visit item rows count as the same item, so a
     * changed list of visits is applied as content changes in place rather than as moves.
     */
    override fun areItemsTheSame(oldItem: VisitHistoryViewModel, newItem: VisitHistoryViewModel): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: VisitHistoryViewModel, newItem: VisitHistoryViewModel): Boolean {
        // The when has no else, which compiles only because the model hierarchy is sealed.
        // DiffUtil calls this only after areItemsTheSame matched the type codes, which is what
        // lets the cast in the item branch hold.
        return when (oldItem) {
            is VisitHistoryHeaderViewModel -> newItem is VisitHistoryHeaderViewModel
            is VisitHistoryItemViewModel -> oldItem == newItem as VisitHistoryItemViewModel
            is VisitHistoryMedicalRecordLinkViewModel -> newItem is VisitHistoryMedicalRecordLinkViewModel
            is VisitHistoryPendingViewModel -> newItem is VisitHistoryPendingViewModel
        }
    }
}
