/*
 * A sealed base for list rows; type numbers each kind: 1 for an item, 2 for the link, 3 for
 * pending.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

sealed class VisitHistoryViewModel(val type: Int)
