/*
 * Tests whether any value, including null, is a clinician participant reference; null and every
 * other type give false.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.ParticipantReference

/**
 * Matches values that are a [ParticipantReference.Clinician].
 */
internal object ClinicianPredicateOne : (Any?) -> Boolean {
    override fun invoke(participant: Any?): Boolean {
        return participant is ParticipantReference.Clinician
    }
}
