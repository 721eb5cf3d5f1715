/*
 * Wraps a subscription response in a Single so that a stream step expecting a Single can take it;
 * every branch passes the response through unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess

import io.reactivex.Single
import io.reactivex.functions.Function

object ManageSubscriptionServiceImplSingleFunction : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // Success is matched by type, while the missing and failure cases are matched by equality
        // with a single value.
        return when (val response = it as GetSubscriptionResponse) {
            is GetSubscriptionSuccess -> Single.just(response)
            GetSubscriptionMissing -> Single.just(response)
            GetSubscriptionFailure -> Single.just(response)
        }
    }
}
