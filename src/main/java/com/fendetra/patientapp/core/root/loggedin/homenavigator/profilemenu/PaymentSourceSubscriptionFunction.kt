/*
 * Uses the boolean it receives to pick the current or legacy subscription request for the patient,
 * pairs it with the payment-source request through combineLatestToPair, and returns the result
 * typed as Any.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import io.reactivex.functions.Function

internal class PaymentSourceSubscriptionFunction(
    private val interactor: ProfileMenuInteractor
) : Function<Boolean, Any> {

    override fun apply(enabled: Boolean): Any {
        val paymentSource = interactor.paymentService.getPaymentSource()
        val subscriptionSource =
            if (enabled) {
                // Both branches assert that patientId is non-null, so this throws
                // NullPointerException when no patient id is set.
                interactor.subscriptionService.getSubscription(interactor.identityService.patientId!!)
            } else {
                interactor.subscriptionService.getSubscriptionLegacy(interactor.identityService.patientId!!)
            }

        return combineLatestToPair(paymentSource, subscriptionSource)
    }
}
