/*
 * Singleton PostDependentResponse failure case, kept apart from the general one.
 */
package com.fendetra.patientapp.core.service

object PostDependentTemporaryFailure : PostDependentResponse()
