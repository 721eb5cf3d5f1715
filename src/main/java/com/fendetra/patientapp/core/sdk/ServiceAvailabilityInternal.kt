/*
 * Availability states delivered through ClientListenerInternal.sdkStateDidChange.
 */
package com.fendetra.patientapp.core.sdk

enum class ServiceAvailabilityInternal {
    InvalidKey,
    UnsupportedVersion,
    Available,
    ClinicClosed,
    Unavailable,
    Initializing,
}
