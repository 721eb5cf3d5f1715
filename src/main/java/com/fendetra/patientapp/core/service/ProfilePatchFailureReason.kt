/*
 * Reasons a profile patch can fail: a conflict or an unknown cause.
 */
package com.fendetra.patientapp.core.service

enum class ProfilePatchFailureReason {
    CONFLICT, UNKNOWN
}
