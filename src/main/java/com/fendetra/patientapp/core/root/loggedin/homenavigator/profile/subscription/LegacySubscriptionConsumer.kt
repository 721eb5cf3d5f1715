/*
 * Forwards the body of a successful legacy subscription response into subscriptionSubjectLegacy,
 * which AutoRenewCombiner and PaymentSourceSubscriptionMapper read from.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import io.reactivex.functions.Consumer

class LegacySubscriptionConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<GetSubscriptionResponseLegacy> {
    override fun accept(legacySubscription: GetSubscriptionResponseLegacy) {
        // Non-success responses are dropped, and nothing is emitted for them.
        when (legacySubscription) {
            is GetSubscriptionSuccessLegacy -> interactor.subscriptionSubjectLegacy.onNext(
                legacySubscription.body
            )
            else -> {}
        }
    }
}
