/*
 * Untyped adapter that casts its input to a Result and delegates the mapping to the service's
 * toDtcPlanSubscriptionResponse.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import retrofit2.adapter.rxjava2.Result

class DtcPlanSubscriptionResponseFunction(
        private val impl: DtcPlanServiceImpl
) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(input: Any): Any {
        return impl.toDtcPlanSubscriptionResponse(input as Result<*>)
    }

}
