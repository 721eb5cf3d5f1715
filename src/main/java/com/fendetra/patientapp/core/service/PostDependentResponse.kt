/*
 * Sealed root of outcomes for posting a dependent during check-in.
 */
package com.fendetra.patientapp.core.service

sealed class PostDependentResponse
