/*
 * Singleton general failure case of the service-level PostDependentResponse.
 */
package com.fendetra.patientapp.core.service

object PostDependentFailure : PostDependentResponse()
