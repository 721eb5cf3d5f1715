/*
 * Models participants as a closed set: one fixed system participant, plus bots, clinicians and
 * patients each identified by a string id.
 */
package com.fendetra.enkounter

sealed class ParticipantReference {
    abstract val id: String

    object System : ParticipantReference() {
        override val id: String = "provider.example"

        /**
         * Prints a fixed label, not its id.
         */
        override fun toString() = "SystemParticipant"
    }

    data class Bot(override val id: String) : ParticipantReference()

    data class Clinician(override val id: String) : ParticipantReference()

    data class Patient(override val id: String) : ParticipantReference()
}
