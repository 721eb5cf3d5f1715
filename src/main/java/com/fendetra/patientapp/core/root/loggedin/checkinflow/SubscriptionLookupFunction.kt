/*
 * Chooses which subscription call to make for the owning patient from the eligibility flag: true
 * uses the current call and false uses the legacy one. Each call keeps only its first emission, or
 * an error if none arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.functions.Function

class SubscriptionLookupFunction internal constructor(
    private val interactor: CheckInFlowInteractor
) : Function<Boolean, Any> {

    override fun apply(eligibilityEnabled: Boolean): Any =
        when (eligibilityEnabled) {
            true -> interactor.subscriptionService.getSubscription(interactor.owningPatientId).firstOrError()
            false -> interactor.subscriptionService.getSubscriptionLegacy(interactor.owningPatientId).firstOrError()
        }
}
