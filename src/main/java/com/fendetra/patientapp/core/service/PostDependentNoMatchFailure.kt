/*
 * Singleton PostDependentResponse failure case, distinct from the general and temporary ones.
 */
package com.fendetra.patientapp.core.service

object PostDependentNoMatchFailure : PostDependentResponse()
