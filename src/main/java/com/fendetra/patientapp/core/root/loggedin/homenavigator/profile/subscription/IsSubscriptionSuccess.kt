/*
 * Stateless predicate that gives true only for a GetSubscriptionSuccess response and false for any
 * other subtype, so it can gate or filter response streams.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import io.reactivex.functions.Function

object IsSubscriptionSuccess : Function<GetSubscriptionResponse, Boolean> {
    override fun apply(subscription: GetSubscriptionResponse) = subscription is GetSubscriptionSuccess
}
