/*
 * Details of a suggested follow-up visit; every field may be null, including the check-in type.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

data class RecommendedFollowUpVisit(
        val originalDiagnosis: String?,
        val fullName: String?,
        val dateOfVisit: String?,
        val checkInType: CheckInType?,
        val originalEncounterId: String?,
        val patientId: String?
)
