/*
 * Turns a chosen enum option into an answer payload for a question event by matching the option
 * against the first answer shape's values and sending its index, tagged with the question's event
 * sequence. A non-question payload, a first shape that is not an EnumAnswerShape or an unknown
 * option each yield null rather than an error.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.gson.JsonArray
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.service.Logger

internal class AnswerAdapter(
        internal val logger: Logger
) {

    fun getEnumAnswerPayload(questionEvent: EncounterEvent, enumValue: String): AnswerPayload? {
        val eventSequence = questionEvent.eventSequence
        val payload = questionEvent.payload
        if (payload !is QuestionPayload) return null

        val answer = payload.answer.firstOrNull()
        if (answer !is EnumAnswerShape) return null

        // Example: values ["Yes", "No"] with enumValue "No" give index 1, so the payload's array
        // is [1].
        val index = answer.values.indexOf(enumValue)
        if (index < 0) return null

        return AnswerPayload(eventSequence, JsonArray().apply { add(index) })
    }
}
