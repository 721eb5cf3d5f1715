/*
 * Groups the owner, dependents and follow-up visit data for a check-in list.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

data class CheckInListParams(
    val owner : CheckInPatientOwner,
    val dependents : List<CheckInPatientDependent>,
    val isFollowUpVisit : Boolean,
    val recommendedVisit: RecommendedFollowUpVisit?
)
