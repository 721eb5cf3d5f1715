/*
 * Exposes its item view so the adapter can call the view's setters and take its click stream
 * during bind.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

class VisitHistoryItemViewHolder(val view: VisitHistoryItemView) : VisitHistoryViewHolder(view)
