/*
 * Converts a Retrofit Result of a subscription request into GetSubscriptionResponse. A successful
 * result with a SubscriptionResponse body becomes GetSubscriptionSuccess. A 404 status becomes
 * GetSubscriptionMissing, and any other outcome becomes GetSubscriptionFailure.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionResponse
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

internal class SubscriptionServiceImplResponseMapper(private val service: SubscriptionServiceImpl)
  : Function<Result<*>, GetSubscriptionResponse> {
  override fun apply(t: Result<*>): GetSubscriptionResponse {
    // A null response or null body gives null here, which sends even a successful call to the else
    // branch.
    val result = t.response()?.body() as SubscriptionResponse?
    return if (t.isSuccess && result != null) {
      // The plan goes through PlanV2.fromPlanV2RawResponse; the other fields are passed in
      // unchanged.
      GetSubscriptionSuccess(body = GetSingleSubscriptionResponse(
          result.id,
          result.expirationDate,
          result.startDate,
          PlanV2.fromPlanV2RawResponse(result.plan),
          result.autoRenew,
          result.status))
    } else {
      // 404 means no subscription
      if (t.response()?.code() == 404) {
        // Only code 404 counts as missing. For example, a 200 with no body, or a result with no
        // response at all, ends as GetSubscriptionFailure.
        GetSubscriptionMissing
      } else {
        GetSubscriptionFailure
      }
    }
  }
}
