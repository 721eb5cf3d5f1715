/*
 * A stateless predicate that is true only when a legacy subscription response is
 * GetSubscriptionSuccessLegacy. Every other response subtype maps to false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import io.reactivex.functions.Function

internal object IsLegacySuccessFunction : Function<GetSubscriptionResponseLegacy, Boolean> {
  override fun apply(subscriptionResponse: GetSubscriptionResponseLegacy): Boolean = subscriptionResponse is GetSubscriptionSuccessLegacy
}
