/*
 * Data-free OnboardingProfileResult case, kept separate from the failure cases so callers can
 * branch on it.
 */
package com.fendetra.patientapp.core.service

object OnboardingProfileNoAccount: OnboardingProfileResult()
