/*
 * Describes a dependent who can be checked in; only the names and the issues list are required.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.network.model.LocalDateIso

data class CheckInPatientDependent(
    val patientId : String?,
    val firstName : String,
    val lastName : String,
    val preferredName : String?,
    val dateOfBirth : LocalDateIso?,
    val issues : List<String>
)
