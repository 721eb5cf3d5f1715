/*
 * Listener for the standalone app that always answers StandaloneAppIdentifier and never reports a
 * signed-in patient.
 */
package com.fendetra.patientapp.core.sdk.patientidentifier

class StandaloneAppPatientIdentifierListener: PatientIdentifierListenerInternal {
    override fun getPatientIdentifier(): PatientIdentifierInternal {
        return PatientIdentifierInternal.StandaloneAppIdentifier
    }
}
