package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

/**
 * Hands the raw [Result] of the subscription request to
 * [DtcPlanServiceImpl.toDtcPlanSubscriptionResponse] for mapping.
 */
class DtcPlanSubscriptionResponseMapper constructor(
    private val wrapped: DtcPlanServiceImpl
) : Function<Result<*>, Any> {
    /**
     * The Result is passed on as it is, so transport errors also reach
     * toDtcPlanSubscriptionResponse to be mapped.
     */
    override fun apply(result: Result<*>): Any {
        return wrapped.toDtcPlanSubscriptionResponse(result)
    }

}
