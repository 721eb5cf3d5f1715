/*
 * Singleton failure case of PostAttributionResponse with no details.
 */
package com.fendetra.patientapp.core.service

object PostAttributionResponseFailure : PostAttributionResponse()
