/*
 * Same test as ClinicianPredicateOne in expression form: true only for clinician participant
 * references, false for null.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.ParticipantReference

/**
 * Matches values that are a [ParticipantReference.Clinician].
 */
internal object ClinicianPredicateTwo : (Any?) -> Boolean {
    override fun invoke(participant: Any?) = participant is
            ParticipantReference.Clinician
}
