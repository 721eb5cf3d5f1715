/*
 * Turns a typed date into an answer payload for the given question event. The date must be a full
 * month name, a day and a four-digit year. Text that fails to parse yields an absent Optional
 * instead of an error.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.google.gson.JsonArray
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.redux.state.gson.asKBString
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

internal class PageModelServiceDateAnswer(private val service: PageModelService) :
  Function<Pair<EncounterEvent, String>, Optional<AnswerPayload>> {
  override fun apply(pair: Pair<EncounterEvent, String>): Optional<AnswerPayload> {
    val question = pair.first
    val dateAnswer = pair.second

    val date =
      try {
        // The month must be spelled out as in the default locale. A numeric month throws
        // IllegalArgumentException, which becomes null here.
        LocalDate.parse(dateAnswer, DateTimeFormat.forPattern("MMMM d, yyyy"))
      } catch (e: IllegalArgumentException) {
        null
      }

    val payload =
      if (date != null) {
        val dateString = date.asKBString()
        // The answer array holds a single element, the date reformatted by asKBString, and is
        // keyed to the question's eventSequence.
        AnswerPayload(question.eventSequence, JsonArray().apply { add(dateString) })
      } else {
        null
      }

    return payload.asOptional()
  }
}
