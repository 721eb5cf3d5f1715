/*
 * Wraps a legacy subscription response in a Single so that a stream step expecting a Single can
 * take it; every branch passes the response through unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissingLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy

import io.reactivex.Single
import io.reactivex.functions.Function

object ManageSubscriptionServiceImplLegacySingleFunction : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // Success is matched by type, while the missing and failure cases are matched by equality
        // with a single value; a response matching none of them would fail the cast or the when.
        return when (val response = it as GetSubscriptionResponseLegacy) {
            is GetSubscriptionSuccessLegacy -> Single.just(response)
            GetSubscriptionMissingLegacy -> Single.just(response)
            GetSubscriptionFailureLegacy -> Single.just(response)
        }
    }
}
