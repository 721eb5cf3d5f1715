/*
 * Consumer that pushes each received GetSubscriptionResponse into the shared subscriptionSubjectV4
 * of SubscriptionServiceImpl, so that subject's observers receive it.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import io.reactivex.functions.Consumer

internal object SubscriptionServiceImplSubjectConsumer : Consumer<GetSubscriptionResponse> {
  override fun accept(t: GetSubscriptionResponse) {
    SubscriptionServiceImpl.subscriptionSubjectV4.onNext(t)
  }
}
