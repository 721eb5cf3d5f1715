/*
 * Contract for asking which patient, if any, the current app context identifies.
 */
package com.fendetra.patientapp.core.sdk.patientidentifier

interface PatientIdentifierListenerInternal {
    fun getPatientIdentifier(): PatientIdentifierInternal
}
