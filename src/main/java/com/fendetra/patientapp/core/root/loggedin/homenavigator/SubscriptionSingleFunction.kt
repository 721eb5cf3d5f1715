/*
 * Chooses between the new and the legacy subscription lookup by a flag and returns the first
 * result as a Single.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import io.reactivex.Single
import io.reactivex.functions.Function

class SubscriptionSingleFunction(private val interactor: HomeNavigatorInteractor) : Function<Boolean, Single<*>> {

    override fun apply(newSubflowsEnabled: Boolean): Single<*> {
        return if (newSubflowsEnabled) {
            // Both branches need patientId. If it is null, the non-null assertion throws before
            // any request is made, and firstOrError fails the Single if the source completes
            // empty.
            interactor.subscriptionService
                .getSubscription(interactor.identityService.patientId!!).firstOrError()
        } else {
            interactor.subscriptionService
                .getSubscriptionLegacy(interactor.identityService.patientId!!).firstOrError()
        }
    }
}
