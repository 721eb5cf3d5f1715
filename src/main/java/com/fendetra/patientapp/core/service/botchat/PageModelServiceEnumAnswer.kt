/*
 * Builds an answer payload for a selected enum option by passing the question event and option
 * text to the service's answer adapter. A null result from the adapter becomes an absent Optional.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class PageModelServiceEnumAnswer(private val service: PageModelService) : Function<Pair<EncounterEvent, String>, Optional<AnswerPayload>> {
  override fun apply(pair: Pair<EncounterEvent, String>): Optional<AnswerPayload> {
    val question = pair.first
    val optionString = pair.second
    val adapter = service.answerAdapter
    return adapter.getEnumAnswerPayload(question, optionString).asOptional()
  }
}
