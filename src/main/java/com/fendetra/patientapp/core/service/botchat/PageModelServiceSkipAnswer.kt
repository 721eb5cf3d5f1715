/*
 * Builds the answer payload for a skip choice. It finds the first skip shape among the question's
 * answer shapes and looks up the chosen text among that shape's values. It then sends that value's
 * index in the skip shape's slot and JSON null in every other slot. A missing question payload,
 * skip shape or matching value yields an absent Optional, with no logging.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.SkipAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class PageModelServiceSkipAnswer(private val service: PageModelService) : Function<Pair<EncounterEvent, String>, Optional<AnswerPayload>> {
  override fun apply(pair: Pair<EncounterEvent, String>): Optional<AnswerPayload> {
    val question = pair.first
    val skipSelection = pair.second

    val questionEventSequence = question.eventSequence

    var payload: AnswerPayload? = null

    val questionPayload = question.payload as? QuestionPayload

    if (questionPayload != null) {
      val skipAnswerShapeIndex = questionPayload.answer.indexOfFirst { it is SkipAnswerShape }
      if (skipAnswerShapeIndex >= 0) {
        // indexOf matches the exact string, case-sensitively; when values repeat, the first match
        // wins.
        val skipAnswerIndex = (questionPayload.answer[skipAnswerShapeIndex] as SkipAnswerShape)
          .values.indexOf(skipSelection)
        if (skipAnswerIndex >= 0) {
          val answerValues = JsonArray().apply {
            questionPayload.answer.forEachIndexed { answerShapeIndex, _ ->
              if (answerShapeIndex == skipAnswerShapeIndex) {
                // Example: shapes [String, Skip] with skip values [A, B] and selection B give the
                // answer array [null, 1].
                add(skipAnswerIndex)
              } else {
                add(JsonNull.INSTANCE)
              }
            }
          }
          payload = AnswerPayload(questionEventSequence, answerValues)
        }
      }
    }

    return payload.asOptional()
  }
}
