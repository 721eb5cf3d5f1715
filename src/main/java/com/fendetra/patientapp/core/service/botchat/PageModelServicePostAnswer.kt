package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload

import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Hands the payload to encounterService.postEvent and returns its Completable unchanged.
 */
internal class PageModelServicePostAnswer(private val service: PageModelService) : Function<AnswerPayload, Completable> {
  override fun apply(payload: AnswerPayload): Completable {
    return service.encounterService.postEvent(payload)
  }
}
