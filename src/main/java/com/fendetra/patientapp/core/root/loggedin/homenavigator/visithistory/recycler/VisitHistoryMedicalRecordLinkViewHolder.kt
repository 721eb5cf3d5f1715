/*
 * Wraps the medical-record link view and passes on its shared click stream to whatever binds the
 * holder.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

class VisitHistoryMedicalRecordLinkViewHolder(view: VisitHistoryMedicalRecordLinkView) : VisitHistoryViewHolder(view) {
    val medicalRecordLinkClicks = view.medicalRecordClicks
}
