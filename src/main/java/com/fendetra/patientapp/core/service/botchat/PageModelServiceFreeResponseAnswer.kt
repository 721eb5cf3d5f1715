/*
 * Builds the answer payload for a free-response question from typed text and an optional photo
 * data string. The answer array has one slot for each of the question's answer shapes. The first
 * string shape gets the text, the first picture shape gets the photo, and every other slot gets
 * JSON null. If the event has no question payload, or the question has neither shape, a warning is
 * logged and the Optional is absent.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.PictureAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.StringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class PageModelServiceFreeResponseAnswer(
  private val response: DataStringResponse,
  private val service: PageModelService,
  private val text: String
) : Function<EncounterEvent, Optional<AnswerPayload>> {
  override fun apply(event: EncounterEvent): Optional<AnswerPayload> {
    // The cast throws unless the response is DataStringSuccess. PageModelServiceSubmitFreeResponse
    // builds this class only in its success branch.
    val attachmentDataString = (response as DataStringSuccess).photoDataString

    val adapter = service.answerAdapter
    val eventSequence = event.eventSequence

    var payload: AnswerPayload? = null

    val questionPayload = event.payload as? QuestionPayload

    if (questionPayload != null) {

      val answerStringIndex = questionPayload.answer
        .indexOfFirst { it is StringAnswerShape }

      val attachmentIndex = questionPayload.answer
        .indexOfFirst { it is PictureAnswerShape }

      if (answerStringIndex >= 0 || attachmentIndex >= 0) {
        val answerValues = JsonArray().apply {
          // Example: shapes [Skip, String, Picture] with a photo give [null, text, photo]; without
          // a photo they give [null, text, null].
          questionPayload.answer.forEachIndexed { answerShapeIndex, _ ->
            if (answerShapeIndex == answerStringIndex) {
              add(text)
            } else if (answerShapeIndex == attachmentIndex && attachmentDataString != null) {
              add(attachmentDataString)
            } else {
              add(JsonNull.INSTANCE)
            }
          }
        }
        payload = AnswerPayload(eventSequence, answerValues)
      } else {
        adapter.logger.warn(
          "Unable to find a string answer shape nor a picture answer shape" +
            " while building free response answer payload, unable to generate answer payload",
          mapOf("question event sequence" to event.eventSequence.toString())
        )
      }
    } else {
      adapter.logger.warn(
        "Question payload not found while building free response answer payload," +
          " unable to generate answer payload",
        mapOf("question event sequence" to event.eventSequence.toString())
      )
    }

    return payload.asOptional()
  }
}
