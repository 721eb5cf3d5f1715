/*
 * Data-free OnboardingProfileResult case that callers can tell apart from the plain failure case.
 */
package com.fendetra.patientapp.core.service

object OnboardingProfileRetryableFailure: OnboardingProfileResult()
