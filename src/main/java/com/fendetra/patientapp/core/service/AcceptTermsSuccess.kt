/*
 * Singleton result signalling that accepting the terms succeeded.
 */
package com.fendetra.patientapp.core.service

object AcceptTermsSuccess: AcceptTermsResponse()
