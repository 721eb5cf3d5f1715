/*
 * Finds the state question by its fixed link, then the answer whose question sequence matches that
 * question's event sequence, and has ChatServiceImpl turn the pair into a territory. If any of
 * these three steps finds nothing, the result is NoStateAnswer; otherwise the territory is wrapped
 * in GivenStateAnswer.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.service.GivenStateAnswer
import com.fendetra.patientapp.core.service.NoStateAnswer

import io.reactivex.functions.Function

class GivenStateAnswerFunction(private val impl: ChatServiceImpl) : Function<List<EncounterEvent>, Any> {
    override fun apply(eventStream: List<EncounterEvent>): Any {
        // Only the first matching question and the first matching answer are used, so later
        // repeats are ignored.
        val stateQuestion = eventStream.find {
            it.payload is QuestionPayload &&
                it.payload.link == "/question/00000000-0000-0000-0000-000000000005"
        } ?: return NoStateAnswer
        val untypedStateAnswer = eventStream.find {
            it.payload is AnswerPayload &&
                it.payload.questionEventSequence == stateQuestion.eventSequence
        } ?: return NoStateAnswer
        // These casts hold because each find predicate already checked the payload type.
        val territory = impl.extractStateAnswer(
            stateQuestion.payload as QuestionPayload,
            untypedStateAnswer.payload as AnswerPayload
        )
        // A null territory also gives NoStateAnswer.
        territory ?: return NoStateAnswer
        return GivenStateAnswer(territory)
    }
}
