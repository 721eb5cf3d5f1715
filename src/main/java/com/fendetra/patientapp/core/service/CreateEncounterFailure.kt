/*
 * Failure case of CreateEncounterResult whose reason enum lets callers tell kinds of failure
 * apart.
 */
package com.fendetra.patientapp.core.service

data class CreateEncounterFailure(val reason: CreateEncounterFailureReason) : CreateEncounterResult()
