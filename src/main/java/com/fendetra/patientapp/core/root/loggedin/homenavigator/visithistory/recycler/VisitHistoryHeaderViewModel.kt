/*
 * The one header model, with type code 0, which the adapter maps to VisitHistoryHeaderView.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

object VisitHistoryHeaderViewModel: VisitHistoryViewModel(0)
