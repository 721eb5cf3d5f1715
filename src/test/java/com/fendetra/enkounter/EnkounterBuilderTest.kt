/*
 * Checks EnkounterBuilder end to end: a fresh builder is given a response to its first needed
 * request, made from encounter JSON or from database rows, and the tests inspect the builder it
 * returns. A full response yields a Visit, no processing errors and no further requests.
 * Undecodable JSON leaves one fatal error and the request still pending, a response to another
 * request returns the same builder, and one bad event becomes a warning while later events still
 * apply.
 */
package com.fendetra.enkounter

import com.fendetra.enkounter.EncounterJson.BOT
import com.fendetra.enkounter.EncounterJson.CLINICIAN
import com.fendetra.enkounter.EncounterJson.ID
import com.fendetra.enkounter.EncounterJson.LOCATION
import com.fendetra.enkounter.EncounterJson.PATIENT
import com.fendetra.enkounter.EncounterJson.answer
import com.fendetra.enkounter.EncounterJson.chat
import com.fendetra.enkounter.EncounterJson.encounter
import com.fendetra.enkounter.EncounterJson.event
import com.fendetra.enkounter.EncounterJson.intake
import com.fendetra.enkounter.EncounterJson.question
import com.fendetra.enkounter.shared.Location
import com.soywiz.klock.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class EnkounterBuilderTest {
    /**
     * These references use the author ids written into the test JSON, so they compare equal to the
     * participants in the transcript items that are built.
     */
    private val bot = ParticipantReference.Bot(BOT)
    private val patient = ParticipantReference.Patient(PATIENT)
    private val clinician = ParticipantReference.Clinician(CLINICIAN)

    // As EncounterResponseHandler does: the first needed request makes the response.
    private fun EnkounterBuilder.processJson(json: String) =
        process(listOf(neededRequests.first().generateResponse(json)))

    @Test
    fun buildsVisitFromEncounterJson() {
        // The bot asks at 1001, the patient answers at 1002, the clinician joins at 1003, chats at
        // 1004 and closes at 1005, and created_on keeps its default of 1000.
        val builder = EnkounterBuilder(ID).processJson(
            encounter(
                *intake,
                event(3, CLINICIAN, 1003, "payloadProviderJoins"),
                chat(4, CLINICIAN, "Hello"),
                event(5, CLINICIAN, 1005, "payloadControl", """{"controlEventType":"close_encounter"}"""),
            )
        )

        assertEquals(listOf<ProcessingError>(), builder.processingErrors)
        assertEquals(listOf<EnkounterBuilder.Request>(), builder.neededRequests)
        val visit = builder.visit!!
        assertEquals(DateTime(1000L), visit.startDate)
        assertEquals(TranscriptItem.TextMessage(patient, DateTime(1002L), "Headache"), visit.chiefComplaint)
        // The join at 1003 opens a second conversation, but it is expected at 1004, the time of
        // the first clinician message, and the close becomes ProviderEndedVisit at 1005.
        assertEquals(
            listOf(
                Visit.Conversation(
                    DateTime(1001L), listOf(bot), listOf(
                        TranscriptItem.TextMessage(bot, DateTime(1001L), "What brings you in?"),
                        TranscriptItem.TextMessage(patient, DateTime(1002L), "Headache"),
                    )
                ),
                Visit.Conversation(
                    DateTime(1004L), listOf(clinician), listOf(
                        TranscriptItem.ParticipantChanged(clinician, DateTime(1004L), true),
                        TranscriptItem.TextMessage(clinician, DateTime(1004L), "Hello"),
                        TranscriptItem.ProviderEndedVisit(clinician, DateTime(1005L)),
                    )
                ),
            ),
            visit.conversations
        )
    }

    @Test
    fun buildsVisitFromDatabaseRows() {
        // Row times are 1000 plus the sequence, so the question falls at 1001 and the answer at
        // 1002.
        fun row(seq: Int, author: String, type: EventType, payload: String) =
            DBEvent(ID, seq, author, type, 5000, payload, 1, 1000L + seq, null)
        val rows = DBEncounter(
            ID, PATIENT, PATIENT, listOf(
                row(1, BOT, EventType.QUESTION, """{"link":"$LOCATION","title":"Where are you?","answer":[{"control":"ENUM","values":["Oregon","Washington"]}]}"""),
                row(2, PATIENT, EventType.ANSWER, """{"questionEventSequence":1,"answer":[1]}"""),
            ), 5000, true
        )
        val start = EnkounterBuilder(ID)

        val builder = start.process(listOf(start.neededRequests.first().generateResponse(rows)))

        assertEquals(listOf<ProcessingError>(), builder.processingErrors)
        assertEquals(listOf<EnkounterBuilder.Request>(), builder.neededRequests)
        val visit = builder.visit!!
        // From rows the start date is 1001, the first event's time, and not the 5000 given to
        // DBEncounter. From JSON above it came from created_on.
        assertEquals(DateTime(1001L), visit.startDate)
        // The answer [1] picks the second value, "Washington", and because the question links to
        // LOCATION the visit's location becomes Location.WA.
        assertEquals(Location.WA, visit.location)
        assertEquals(
            listOf(
                TranscriptItem.TextMessage(bot, DateTime(1001L), "Where are you?"),
                TranscriptItem.TextMessage(patient, DateTime(1002L), "Washington"),
            ),
            visit.conversations.single().messages
        )
    }

    @Test
    fun undecodableJsonIsFatalAndKeepsTheRequest() {
        val start = EnkounterBuilder(ID)

        val builder = start.processJson("{not json")

        assertTrue(builder.processingErrors.single() is ProcessingError.Fatal)
        assertEquals(start.neededRequests, builder.neededRequests)
        assertNull(builder.visit)
    }

    @Test
    fun responseToAnotherRequestChangesNothing() {
        val start = EnkounterBuilder(ID)

        // This response answers Request.Encounter(ID, 1) rather than the builder's first needed
        // request, so process must return the very same instance, not an equal copy.
        val builder = start.process(listOf(EnkounterBuilder.Request.Encounter(ID, 1).generateResponse(encounter(*intake))))

        assertSame(start, builder)
    }

    @Test
    fun failingEventIsRecordedAndLaterEventsStillApply() {
        // The answer points at a question that does not exist.
        val builder = EnkounterBuilder(ID).processJson(encounter(*intake, answer(3, 9, "\"x\""), chat(4, PATIENT, "Still there?")))

        // The bad answer costs only a Warning, not a Fatal error, and the chat at sequence 4 is
        // still the last message of the last conversation.
        assertTrue(builder.processingErrors.single() is ProcessingError.Warning)
        assertEquals("Still there?", (builder.visit!!.conversations.last().messages.last() as TranscriptItem.TextMessage).text)
    }

    @Test
    fun closeFromNonClinicianIsIgnored() {
        val builder = EnkounterBuilder(ID).processJson(
            encounter(*intake, event(3, PATIENT, 1003, "payloadControl", """{"controlEventType":"close_encounter"}"""))
        )

        // Only the question and the answer remain, in one conversation, so the patient's close
        // control adds no ProviderEndedVisit item.
        assertEquals(2, builder.visit!!.conversations.single().messages.size)
    }

    @Test
    fun enumStringAnswerAddsDetailsOrNoResponse() {
        // One ENUM_STRING value, "Yes", with a CLARIFIER follow-up. Each answer below gives an
        // index into values and then a text.
        val shape = """{"control":"ENUM_STRING","values":[{"value":"Yes","followUpType":"CLARIFIER"}]}"""
        val builder = EnkounterBuilder(ID).processJson(
            encounter(question(1, "/question/x", "Fever?", shape), answer(2, 1, """[0,"since Monday"]"""), answer(3, 1, """[0," "]"""))
        )

        // Answer [0,"since Monday"] yields "Yes" and then the text. Answer [0," "] yields "Yes"
        // and then "(No response given)", because its text is only a space.
        assertEquals(
            listOf("Fever?", "Yes", "since Monday", "Yes", "(No response given)"),
            builder.visit!!.conversations.single().messages.map { (it as TranscriptItem.TextMessage).text }
        )
    }
}
