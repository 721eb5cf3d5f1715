/*
 * Singleton profile failure, distinct from the retryable profile failure object.
 */
package com.fendetra.patientapp.core.service

object GetProfileFailure : GetProfileResult()
