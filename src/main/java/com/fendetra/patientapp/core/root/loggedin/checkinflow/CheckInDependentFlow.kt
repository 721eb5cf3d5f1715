/*
 * Marks the visiting patient as a pediatric dependent, then routes on the dependent's issue list.
 * CREATE_DEPENDENT wins over LINK_DEPENDENT, and each sends the issue string to profile setup.
 * With neither issue, the patient id is stored and attestation starts, or a generic error toast
 * shows when no date of birth is known.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import kotlinx.coroutines.launch

internal suspend fun CheckInFlowInteractor.checkInDependent(checkInPatientDependent: CheckInPatientDependent) {
    // Later steps such as attachAddressCollection read this flag to take their child-specific
    // branches.
    visitingPatientIsPediatric = true
    needsToInputGender = false
    visitingPatientLegalFirstName = checkInPatientDependent.firstName
    visitingPatientPreferredName = checkInPatientDependent.preferredName

    val issues = checkInPatientDependent.issues

    when {
        issues.contains("CREATE_DEPENDENT") -> {
            val messages = listOf(resources.getString(R.string._986c_checkin_bot_dependent))
            router.attachProfileSetup(
                messages,
                checkInPatientDependent,
                "CREATE_DEPENDENT",
            )
        }
        issues.contains("LINK_DEPENDENT") -> {
            val messages = listOf(resources.getString(R.string._986c_checkin_bot_dependent))
            router.attachProfileSetup(
                messages,
                checkInPatientDependent,
                "LINK_DEPENDENT",
            )
        }
        else -> {
            // Throws if a dependent with no blocking issue has a null patientId.
            visitingPatientId = checkInPatientDependent.patientId!!
            val dateOfBirth = checkInPatientDependent.dateOfBirth
            if (dateOfBirth == null) {
                presenter.displayToast(R.string._986c_error_generic)
            } else {
                // Uses the legal first name rather than the preferred name; a null part would
                // print as "null".
                val patientFullName = "${checkInPatientDependent.firstName} ${checkInPatientDependent.lastName}"

                // Launched in the interactor's scope, so this function can return before
                // attestation is attached.
                scope.launch {
                    val messages = listOf(resources.getString(R.string._986c_checkin_bot_dependent_attestation))
                    router.attachCheckInAttestation(messages, patientFullName, dateOfBirth.localDate)
                }
            }
        }
    }
}
