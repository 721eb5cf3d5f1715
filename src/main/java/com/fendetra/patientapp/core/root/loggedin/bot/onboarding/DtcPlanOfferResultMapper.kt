package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.target.DtcPlanOffer
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

/**
 * Maps the offered DTC plan into a [GetEligibleDtcPlanResult]: an offer with a discounted
 * subscription is a new plan, any other offer a returning plan, and a missing body a failure.
 */
object DtcPlanOfferResultMapper : Function<Result<DtcPlanOffer>, Any> {
    override fun apply(result: Result<DtcPlanOffer>): Any {
        // Null when the request failed or the response had no body; both cases end in
        // GetEligibleDtcPlanFailure.
        val dtcPlan = result.response()?.body()
        return when {
            // The !! below always holds, because this branch is taken only when
            // discountedSubscription was just seen as non-null.
            dtcPlan?.discountedSubscription != null -> GetEligibleDtcPlanSuccess(
                NewDtcPlan(
                    dtcPlan.standardSubscription,
                    dtcPlan.discountedSubscription!!
                )
            )
            dtcPlan != null -> GetEligibleDtcPlanSuccess(
                ReturningDtcPlan(
                    dtcPlan.standardSubscription
                )
            )
            else -> GetEligibleDtcPlanFailure
        }
    }
}
