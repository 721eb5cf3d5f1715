/*
 * Implements DtcPlanService over DtcPlanApiTarget, with a boolean on each call picking the new or
 * legacy endpoint. Eligibility responses become a success holding a new or returning plan, or a
 * failure. Subscription responses are sorted into success, temporary failure or failure by
 * toDtcPlanSubscriptionResponse from their HTTP status.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget
import com.fendetra.patientapp.core.network.target.DtcPlanSubscriptionRequest
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result

class DtcPlanServiceImpl(val dtcPlanApiTarget: DtcPlanApiTarget) : DtcPlanService {
  override fun getEligibleDtcPlan(useNewEndpoint: Boolean): Single<GetEligibleDtcPlanResult> {
    return if (useNewEndpoint) {
      // Retrofit's Result gives a null response() on a network error, so a transport error and a
      // missing body both end as GetEligibleDtcPlanFailure.
      dtcPlanApiTarget.getEligibleDtcPlans().map { response ->
        val plan = response.response()?.body()
        when {
          // Checked first: a discounted subscription yields NewDtcPlan; any other body yields
          // ReturningDtcPlan with only the standard subscription.
          plan?.discountedSubscription != null ->
            GetEligibleDtcPlanSuccess(NewDtcPlan(plan.standardSubscription, plan.discountedSubscription))
          plan != null ->
            GetEligibleDtcPlanSuccess(ReturningDtcPlan(plan.standardSubscription))
          else ->
            GetEligibleDtcPlanFailure
        }
      }
    } else {
      // Maps the legacy response exactly like the new branch; only the endpoint differs.
      dtcPlanApiTarget.getEligibleDtcPlansLegacy().map { response ->
        val plan = response.response()?.body()
        when {
          plan?.discountedSubscription != null ->
            GetEligibleDtcPlanSuccess(NewDtcPlan(plan.standardSubscription, plan.discountedSubscription))
          plan != null ->
            GetEligibleDtcPlanSuccess(ReturningDtcPlan(plan.standardSubscription))
          else ->
            GetEligibleDtcPlanFailure
        }
      }
    }
  }

  override fun subscribeToDtcPlan(
    offeredPlan: OfferedDtcPlan,
    useNewEndpoint: Boolean
  ): Single<DtcPlanSubscriptionResult> {
    return if (useNewEndpoint) {
      // The request's last argument is true on the new endpoint and null on the legacy one.
      dtcPlanApiTarget.subscribeToDtcPlan(with(offeredPlan) {
        DtcPlanSubscriptionRequest(
          name, subscriptionFee, perVisitFee, durationString, true
        )
      }).map { response -> toDtcPlanSubscriptionResponse(response) }
    } else {
      dtcPlanApiTarget.subscribeToDtcPlanLegacy(with(offeredPlan) {
        DtcPlanSubscriptionRequest(
          name, subscriptionFee, perVisitFee, durationString, null
        )
      }).map { response -> toDtcPlanSubscriptionResponse(response) }
    }
  }

  // A 409 conflict is treated as a successful subscription.
  fun <T> toDtcPlanSubscriptionResponse(result: Result<T>) = when {
    // Checked in order: a result passing isSuccess wins, then 409, then 503; a null response from
    // a network error or any other code becomes DtcPlanSubscriptionFailure.
    result.isSuccess -> DtcPlanSubscriptionSuccess
    result.response()?.code() == 409 -> DtcPlanSubscriptionSuccess
    result.response()?.code() == 503 -> DtcPlanSubscriptionTemporaryFailure
    else -> DtcPlanSubscriptionFailure
  }

}
