/*
 * Sealed root of item click events: either AvailableItem with an encounter id, or UnavailableItem.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

sealed class VisitHistoryItemClick
