/*
 * Builds the answer payload for a location choice through the same adapter call used for enum
 * answers, so the chosen location text is handled exactly like a selected enum option. A null
 * result becomes an absent Optional.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal class PageModelServiceLocationAnswer(private val service: PageModelService) : Function<Pair<EncounterEvent, String>, Optional<AnswerPayload>> {
  override fun apply(pair: Pair<EncounterEvent, String>): Optional<AnswerPayload> {
    val question = pair.first
    val response = pair.second
    val adapter = service.answerAdapter
    return adapter.getEnumAnswerPayload(question, response).asOptional()
  }
}
