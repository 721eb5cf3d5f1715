/*
 * Posts a free-response answer once the photo data has loaded. On success it maps the latest
 * question event to an answer payload, posts it, and then emits PostFreeResponseSuccess. On a load
 * error it emits PostFreeResponseError without posting anything.
 */
package com.fendetra.patientapp.core.service.botchat

import io.reactivex.Single
import io.reactivex.functions.Function

internal class PageModelServiceSubmitFreeResponse(
  private val service: PageModelService,
  private val text: String
) : Function<DataStringResponse, Single<PostFreeResponseReturnValue>> {
  override fun apply(dataStringResponse: DataStringResponse): Single<PostFreeResponseReturnValue> {
    return when (dataStringResponse) {
      is DataStringSuccess -> service.latestQuestionEvent
        .map(PageModelServiceFreeResponseAnswer(dataStringResponse, service, text))
        .let { with(service) { it.postAnswerPayload() } }
        .andThen(Single.just(PostFreeResponseSuccess))

      is DataStringError -> Single.just(PostFreeResponseError(dataStringResponse.error))
    }
  }
}
