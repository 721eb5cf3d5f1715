package com.fendetra.patientapp.core.sdk.patientidentifier

/**
 * The standalone app carries no identifier, and a signed-in patient's identifier may still be
 * null.
 */
sealed class PatientIdentifierInternal {

    object StandaloneAppIdentifier : PatientIdentifierInternal()

    data class PatientSignedIn(val identifier: String?)
        : PatientIdentifierInternal()
}
