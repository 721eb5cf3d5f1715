/*
 * Account holder for check-in; issues default to empty when omitted.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

data class CheckInPatientOwner(
    val patientId : String,
    val fullName : String,
    val preferredName : String?,
    val issues : List<String> = emptyList()
)
