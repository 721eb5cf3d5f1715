/*
 * Kinds of failure that a CreateEncounterFailure can report to its callers.
 */
package com.fendetra.patientapp.core.service

enum class CreateEncounterFailureReason {
    UNKNOWN,
    CLINIC_CLOSED,
    PATIENT_IN_ANOTHER_ENCOUNTER,
    REMAINING_PROFILE_ISSUES,
    BAD_REQUEST,
    NOT_FOUND,
}
