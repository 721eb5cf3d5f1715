/*
 * Data-free failure case of OnboardingProfileResult, distinct from the retryable-failure and
 * no-account cases.
 */
package com.fendetra.patientapp.core.service

object OnboardingProfileFailure: OnboardingProfileResult()
