/*
 * The single stateless list entry for the medical-record link, row type 2.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

object VisitHistoryMedicalRecordLinkViewModel : VisitHistoryViewModel(2)
