/*
 * Turns a requested auto renew value and the current subscription into the service's patch
 * request. The id is read from whichever subscription response type is passed, and patchAutoRenew
 * gets that id with the Boolean. A subscription of any other type fails the cast with
 * ClassCastException.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.service.PatchAutoRenewResponse
import io.reactivex.Single

/**
 * Builds the auto renew update request for the current subscription.
 */
class PatchAutoRenewCombiner(
    private val interactor: ManageSubscriptionInteractor,
) : Function2<Boolean, Any, Single<out PatchAutoRenewResponse>> {
    override fun invoke(
        enablingAutoRenew: Boolean,
        subscription: Any
    ): Single<PatchAutoRenewResponse> {
        val subscriptionId = if (subscription is GetSingleSubscriptionResponse) subscription.id
        else (subscription as GetSingleSubscriptionResponseLegacy).id

        return interactor.manageSubscriptionService.patchAutoRenew(
            id = subscriptionId,
            autoRenew = enablingAutoRenew
        )
    }
}
