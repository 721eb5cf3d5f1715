/*
 * Singleton check-in failure with no detail, distinct from the retryable case.
 */
package com.fendetra.patientapp.core.service

object GetCheckInFailure : GetCheckInResponse()
