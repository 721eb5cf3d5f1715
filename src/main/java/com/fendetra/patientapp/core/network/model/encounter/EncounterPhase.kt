/*
 * Holds the CLINICIAN_INVOLVEMENT phase name as a compile-time string constant.
 */
package com.fendetra.patientapp.core.network.model.encounter

object EncounterPhase {
    const val CLINICIAN_INVOLVEMENT = "CLINICIAN_INVOLVEMENT"
}
