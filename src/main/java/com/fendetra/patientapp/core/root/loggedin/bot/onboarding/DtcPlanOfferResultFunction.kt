/*
 * Maps the raw response of the DTC plan offer request to a plan result, for streams typed as Any.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.target.DtcPlanOffer
import retrofit2.adapter.rxjava2.Result

/** Same mapping as [DtcPlanOfferResultMapper], for untyped input. */
internal object DtcPlanOfferResultFunction : io.reactivex.functions.Function<Any, Any> {
    override fun apply(input: Any): Any {
        // The type argument is unchecked, so any Result passes the cast. An input that is not a
        // Result throws ClassCastException.
        val result = input as Result<DtcPlanOffer>
        // A network failure gives a null response and an error response gives a null body. Either
        // way dtcPlan is null and the result is GetEligibleDtcPlanFailure.
        val dtcPlan = result.response()?.body()
        return when {
            dtcPlan?.discountedSubscription != null -> GetEligibleDtcPlanSuccess(
                NewDtcPlan(
                    dtcPlan.standardSubscription,
                    dtcPlan.discountedSubscription!!
                )
            )
            dtcPlan != null -> GetEligibleDtcPlanSuccess(ReturningDtcPlan(dtcPlan.standardSubscription))
            else -> GetEligibleDtcPlanFailure
        }
    }
}
