/*
 * Singleton failure case kept separate from PostAttributionResponseFailure for callers.
 */
package com.fendetra.patientapp.core.service

object PostAttributionResponseFailure409 : PostAttributionResponse()
