/*
 * Tests SyncedEvent's decoding, its encoding and its transform from database rows. Each JSON event
 * carries one payload key and must decode to the Synced class for that key, an unmatched key gives
 * Unknown.Synced, and re-encoding the result must decode to an equal event. transform is checked
 * with one row type whose payload is parsed and one whose payload is ignored.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.DBEvent
import com.fendetra.enkounter.EncounterJson.CLINICIAN
import com.fendetra.enkounter.EncounterJson.ID
import com.fendetra.enkounter.EncounterJson.PATIENT
import com.fendetra.enkounter.EncounterJson.event
import com.fendetra.enkounter.EventType
import com.fendetra.enkounter.jsonEncoder
import org.junit.Assert.assertEquals
import org.junit.Test

class SyncedEventTest {
    /**
     * Decodes with the shared jsonEncoder, so the test follows that encoder's settings.
     */
    private fun decode(json: String) = jsonEncoder.decodeFromString(SyncedEvent.serializer(), json)

    @Test
    fun decodesEachTypeByItsKeyAndEncodesBack() {
        val diagnosis = """{"primaryDiagnosis":{"name":"Migraine"},"secondaryDiagnoses":[]}"""
        val carePlan = """{"primaryDiagnosis":{"name":"Migraine"},"secondaryDiagnoses":[],"medications":[],"customMedications":[],"selfCarePlan":["Rest"]}"""
        // Each entry pairs a payload key with its JSON and maps that pair to the class expected,
        // so the map is keyed by the pair.
        val events = mapOf(
            "payloadAnswer" to """{"questionEventSequence":1,"answer":["x"]}""" to Answer.Synced::class,
            "payloadQuestion" to """{"link":"l","title":"t","answer":[{"control":"SKIP","values":["a"]},{"control":"DATE"}]}""" to Question.Synced::class,
            "payloadChatMessage" to """{"chatMessage":{"text":"hi"}}""" to ChatMessage.Synced::class,
            "payloadSendCarePlan" to carePlan to SendCarePlan.Synced::class,
            "payloadSendDiagnosis" to diagnosis to SendDiagnosis.Synced::class,
            "payloadSessionStart" to """{"session":"s","patientTok":"a","providerTok":"b"}""" to SessionStart.Synced::class,
            "payloadStreamStart" to """{"patientTok":"a","providerTok":"b","streamType":"VIDEO"}""" to StreamStart.Synced::class,
            "payloadStreamAnswer" to "{}" to StreamAnswer.Synced::class,
            "payloadStreamEnd" to """{"session":"s"}""" to StreamEnd.Synced::class,
            "payloadControl" to """{"controlEventType":"close_encounter"}""" to Control.Synced::class,
            "patientCanceledEncounter" to "{}" to PatientCanceled.Synced::class,
            "payloadProviderJoins" to "{}" to ProviderJoins.Synced::class,
            "payloadProviderClaims" to """{"providerId":"c1"}""" to ProviderClaims.Synced::class,
            "providerInChat" to "{}" to ProviderInChat.Synced::class,
            "somethingElse" to "{}" to Unknown.Synced::class,
        )
        events.forEach { (keyAndPayload, type) ->
            val decoded = decode(event(1, CLINICIAN, 1000, keyAndPayload.first, keyAndPayload.second))

            // The payload key is the assertion message, so a failure names the key.
            assertEquals(keyAndPayload.first, type, decoded::class)
            // Round trip: encoding the decoded event and decoding it again must give an equal
            // object, so encoding may lose no field.
            assertEquals(keyAndPayload.first, decoded, decode(jsonEncoder.encodeToString(SyncedEvent.serializer(), decoded)))
        }
    }

    @Test
    fun transformsDatabaseRowByItsType() {
        // Every row shares the values 3, 1500, 1 and client-1, and they reappear in the Synced
        // event in a different order. The 0 column does not appear there.
        fun row(type: EventType, payload: String) = DBEvent(ID, 3, PATIENT, type, 0, payload, 1, 1500, "client-1")

        assertEquals(
            ChatMessage.Synced(ID, PATIENT, 3, 1500, 1, "client-1", ChatMessage.Payload(ChatMessage.Message(text = "hi"))),
            SyncedEvent.transform(row(EventType.CHAT_MESSAGE, """{"chatMessage":{"text":"hi"}}"""))
        )
        // For EventType.DEMO the payload "not read" is never parsed, so text that is not JSON
        // still gives Unknown.Synced with only the row's common fields.
        assertEquals(
            Unknown.Synced(ID, PATIENT, 3, 1500, 1, "client-1"),
            SyncedEvent.transform(row(EventType.DEMO, "not read"))
        )
    }
}
