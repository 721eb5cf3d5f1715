package com.fendetra.patientapp.core.auth

/**
 * Starts a passwordless sign-in: the auth service texts a code to the phone.
 */
data class PasswordlessLoginRequest(
    val phoneNumber: String
)
