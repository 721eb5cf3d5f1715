/*
 * Click event for a visit that can be opened; it carries the encounter id of that visit.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

data class AvailableItem(val encounterId: String) : VisitHistoryItemClick()
