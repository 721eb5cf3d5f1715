/*
 * Opens a banner URL for an account. Whether the account counts as subscribed is decided from the
 * type of the subscription response.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import io.reactivex.functions.Consumer

class GoToBannerUrlConsumer(
    private val interactor: HomeNavigatorInteractor,
    private val accountId: String,
    private val url: String
)
    : Consumer<Any?> {
    override fun accept(response: Any?) {
        // Both success types count as subscribed only when the body status equals ACTIVE, so any
        // other status passes false. Every other response, including null, also passes false.
        when (response) {
            is GetSubscriptionSuccess -> {
                interactor.goToBannerUrl(
                    accountId,
                    response.body.status == SubscriptionStatus.ACTIVE,
                    url
                )
            }
            is GetSubscriptionSuccessLegacy -> {
                interactor.goToBannerUrl(
                    accountId,
                    response.body.status == SubscriptionStatus.ACTIVE,
                    url
                )
            }
            else -> {
                interactor.goToBannerUrl(accountId, false, url)
            }
        }
    }
}
