/*
 * Singleton result signalling that accepting the terms did not succeed.
 */
package com.fendetra.patientapp.core.service

object AcceptTermsFailure: AcceptTermsResponse()
