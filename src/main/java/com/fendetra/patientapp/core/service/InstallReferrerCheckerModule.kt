package com.fendetra.patientapp.core.service

/**
 * Declares no members; only its type is available to users.
 */
class InstallReferrerCheckerModule
