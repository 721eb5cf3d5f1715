/*
 * Singleton failure kept apart from GetCheckInFailure so callers can branch differently.
 */
package com.fendetra.patientapp.core.service

object GetCheckInRetryableFailure : GetCheckInResponse()
