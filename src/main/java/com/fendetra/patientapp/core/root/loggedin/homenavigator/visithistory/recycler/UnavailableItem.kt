/*
 * Click event for a visit that cannot be opened. It carries no id, so one shared instance serves
 * every such click.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

object UnavailableItem : VisitHistoryItemClick()
