/*
 * Stateless singleton case of EnkounterResponse that carries no further detail.
 */
package com.fendetra.patientapp.core.service

object EnkounterFailure : EnkounterResponse()
