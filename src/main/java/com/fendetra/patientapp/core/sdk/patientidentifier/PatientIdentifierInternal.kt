package com.fendetra.patientapp.core.sdk.patientidentifier

/**
 * The standalone app carries no identifier, and a signed-in patient's identifier may still be
 * null.
 */
sealed class PatientIdentifierInternal {

    object StandaloneAppIdentifier : PatientIdentifierInternal()

    /** A host app with no patient signed in. */
    object NoPatientSignedIn : PatientIdentifierInternal()

    data class PatientSignedIn(val identifier: String?)
        : PatientIdentifierInternal()
}
