/*
 * Holder for the header row; it keeps no field because the adapter binds nothing to it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

class VisitHistoryHeaderViewHolder(view: VisitHistoryHeaderView) : VisitHistoryViewHolder(view)
