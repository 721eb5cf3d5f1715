/*
 * The single stateless list entry for the pending-visit row, row type 3.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

object VisitHistoryPendingViewModel : VisitHistoryViewModel(3)
