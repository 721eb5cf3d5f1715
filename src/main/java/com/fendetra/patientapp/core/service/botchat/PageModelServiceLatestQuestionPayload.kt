/*
 * Returns the last event whose payload is a QuestionPayload, as an Optional that is absent when no
 * question appears. The whole event is returned, not just its payload.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object PageModelServiceLatestQuestionPayload :
  Function<List<EncounterEvent>, Optional<EncounterEvent>> {
  override fun apply(events: List<EncounterEvent>) =
    events.lastOrNull { event -> event.payload is QuestionPayload }.asOptional()
}
