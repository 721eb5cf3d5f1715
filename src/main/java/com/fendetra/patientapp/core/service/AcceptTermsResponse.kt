/*
 * Sealed result of accepting terms; AcceptTermsSuccess and AcceptTermsFailure extend it.
 */
package com.fendetra.patientapp.core.service

sealed class AcceptTermsResponse
