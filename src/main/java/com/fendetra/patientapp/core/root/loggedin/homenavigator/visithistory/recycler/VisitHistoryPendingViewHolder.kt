/*
 * Holder for the pending-visit row; it adds nothing beyond the base holder.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

class VisitHistoryPendingViewHolder(view: VisitHistoryPendingView) : VisitHistoryViewHolder(view)
