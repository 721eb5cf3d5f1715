/*
 * Checks how a decoded event finds its author's role. The intake events, a clinician's
 * provider-claims event and two chats are decoded into SyncedEvent values. They are wrapped in one
 * Metadata, which each event then consults for its author.
 */
package com.fendetra.enkounter.extensions

import com.fendetra.enkounter.EncounterJson.BOT
import com.fendetra.enkounter.EncounterJson.CLINICIAN
import com.fendetra.enkounter.EncounterJson.PATIENT
import com.fendetra.enkounter.EncounterJson.chat
import com.fendetra.enkounter.EncounterJson.event
import com.fendetra.enkounter.EncounterJson.intake
import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.events.SyncedEvent
import com.fendetra.enkounter.jsonEncoder
import org.junit.Assert.assertEquals
import org.junit.Test

class ParticipantReferenceTest {
    /**
     * Order matters here. The intake events come first and must number two for take(4) to end on
     * the system chat. That leaves the "stranger" chat at index 4.
     */
    private val events = listOf(
        *intake,
        event(3, CLINICIAN, 1003, "payloadProviderClaims", """{"providerId":"$CLINICIAN"}"""),
        chat(4, ParticipantReference.System.id, "The visit has ended"),
        chat(5, "stranger", "Hello?"),
    ).map { jsonEncoder.decodeFromString(SyncedEvent.serializer(), it) }
    /**
     * The metadata holds the decoded list itself, so every lookup below reads roles from these
     * same events.
     */
    private val metadata = Metadata(events.size, events)

    @Test
    fun tellsRoleFromEventMetadata() {
        assertEquals(
            listOf(
                ParticipantReference.Bot(BOT),
                ParticipantReference.Patient(PATIENT),
                ParticipantReference.Clinician(CLINICIAN),
                ParticipantReference.System,
            ),
            events.take(4).map { it.participantReference(metadata) }
        )
    }

    @Test(expected = ProcessingError.Warning::class)
    fun secondUnknownAuthorIsAWarning() {
        // The chat author "stranger" claims no role anywhere in the metadata's events. The test
        // passes only if this call throws ProcessingError.Warning.
        events[4].participantReference(metadata)
    }
}
