package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Hands the payload to encounterService.postEvent and returns its Single unchanged.
 */
internal class PageModelServicePostAnswer(private val service: PageModelService) : Function<AnswerPayload, Single<EncounterEvent>> {
  override fun apply(payload: AnswerPayload): Single<EncounterEvent> {
    return service.encounterService.postEvent(payload)
  }
}
