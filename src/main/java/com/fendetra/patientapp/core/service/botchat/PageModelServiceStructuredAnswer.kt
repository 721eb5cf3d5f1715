/*
 * Builds the answer payload for a structured response question from the selected option and an
 * optional clarifier. The options come from the first EnumStringAnswerShape. That shape's slot
 * gets the selected option's index, followed by clarifier text when the option's follow-up is not
 * QUESTIONS. Every other slot is JSON null. A missing question payload, shape or matching option
 * yields an absent Optional.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumStringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.FollowUpType
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class PageModelServiceStructuredAnswer(
  private val service: PageModelService,
  private val selectedOption: String,
  private val clarifierText: String?
) : Function<EncounterEvent, Optional<AnswerPayload>> {
  override fun apply(event: EncounterEvent): Optional<AnswerPayload> {
    val eventSequence = event.eventSequence

    var payload: AnswerPayload? = null

    val questionPayload = event.payload as? QuestionPayload
    if (questionPayload != null) {
      val enumStringAnswerIndex = questionPayload.answer.indexOfFirst { it is EnumStringAnswerShape }
      if (enumStringAnswerIndex >= 0) {
        val enumStringAnswerShape = questionPayload.answer[enumStringAnswerIndex] as EnumStringAnswerShape
        val enumStringValues = enumStringAnswerShape.values.map { it.value }
        // The selected option is matched against option values, not their text; when values
        // repeat, indexOf returns the first match.
        val selectedOptionIndex = enumStringValues.indexOf(selectedOption)
        if (selectedOptionIndex >= 0) {
          // Options whose follow-up is QUESTIONS send only the index. CLARIFIER and
          // RECOMMENDED_CLARIFIER options also send the clarifier text, which is empty when clarifierText is null.
          val needsClarifier = enumStringAnswerShape.values[selectedOptionIndex].followUpType != FollowUpType.QUESTIONS
          val selectedOptionAnswerJson = JsonArray().apply {
            add(selectedOptionIndex)
            if (needsClarifier) {
              add(clarifierText.orEmpty())
            }
          }

          // Example: shapes [Skip, EnumString] with option index 2, a CLARIFIER follow-up and a
          // null clarifier give [null, [2, ""]].
          val answerValues = JsonArray().apply {
            questionPayload.answer.forEachIndexed { index, _ ->
              if (index == enumStringAnswerIndex) {
                add(selectedOptionAnswerJson)
              } else {
                add(JsonNull.INSTANCE)
              }
            }
          }

          payload = AnswerPayload(eventSequence, answerValues)
        }
      }
    }

    return payload.asOptional()
  }
}
