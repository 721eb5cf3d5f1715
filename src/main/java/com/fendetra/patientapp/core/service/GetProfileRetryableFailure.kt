/*
 * Singleton failure kept apart from GetProfileFailure so callers can branch differently.
 */
package com.fendetra.patientapp.core.service

object GetProfileRetryableFailure : GetProfileResult()
