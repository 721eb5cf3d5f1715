/*
 * Tests scrub on a decoded encounter. Event times become offsets from the first event, created_on
 * is shifted by the same amount, and text is swapped for generated text of equal length, while
 * numbers and author ids stay.
 */
package com.fendetra.enkounter

import com.fendetra.enkounter.EncounterJson.CLINICIAN
import com.fendetra.enkounter.EncounterJson.PATIENT
import com.fendetra.enkounter.EncounterJson.answer
import com.fendetra.enkounter.EncounterJson.chat
import com.fendetra.enkounter.EncounterJson.encounter
import com.fendetra.enkounter.EncounterJson.intake
import com.fendetra.enkounter.events.Answer
import com.fendetra.enkounter.events.ChatMessage
import com.fendetra.enkounter.events.Encounter
import com.fendetra.enkounter.events.Question
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ScrubberTest {
    @Test
    fun scrubMakesTimesOffsetsAndReplacesText() {
        // Event times run from 1001 to 1004, and created_on is 500.
        val encounter = jsonEncoder.decodeFromString(
            Encounter.serializer(),
            encounter(*intake, chat(3, CLINICIAN, "Take ibuprofen"), answer(4, 1, "7"), createdOn = 500)
        )

        val scrubbed = scrub(encounter)

        // Each time minus the first event's 1001 gives 0 to 3, and created_on becomes 500 − 1001 =
        // −501.
        assertEquals(listOf(0L, 1L, 2L, 3L), scrubbed.encounter_events.map { it.eventTime })
        assertEquals(-501L, scrubbed.encounter_data.created_on)
        val title = (scrubbed.encounter_events[0] as Question.Synced).payloadQuestion.title
        val text = (scrubbed.encounter_events[2] as ChatMessage.Synced).payloadChatMessage.chatMessage.text!!
        // One generator serves the whole encounter: the title takes the first slice, the chat text the next.
        assertEquals(textGenerator()("What brings you in?".length), title)
        // Only the length and the difference of the chat text are asserted, not its exact value.
        assertEquals("Take ibuprofen".length, text.length)
        assertNotEquals("Take ibuprofen", text)
        // Only string answers are replaced; a number stays.
        assertEquals("Headache".length, (scrubbed.encounter_events[1] as Answer.Synced).payloadAnswer.answer.single()!!.let { (it as JsonPrimitive).content.length })
        assertEquals(JsonPrimitive(7), (scrubbed.encounter_events[3] as Answer.Synced).payloadAnswer.answer.single())
        // The patient's author id is left as it was.
        assertEquals(PATIENT, scrubbed.encounter_events[1].authorId)
    }
}
