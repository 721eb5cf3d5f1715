/*
 * Failure case of PatchProfileResult that carries a ProfilePatchFailureReason for the caller.
 */
package com.fendetra.patientapp.core.service

data class PatchProfileFailure(val reason: ProfilePatchFailureReason) : PatchProfileResult()
