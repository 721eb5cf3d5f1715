package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription


/**
 * Returns true only when the subscription, payment method and payment history loads all failed.
 */
object NoFailuresCombiner : Function3<Boolean, Boolean, Boolean, Boolean> {
    /**
     * (false, false, false) gives true. Any single success gives false.
     */
    override fun invoke(
        subscriptionSucceeded: Boolean,
        paymentSucceeded: Boolean,
        historySucceeded: Boolean
    ) = subscriptionSucceeded.not() && paymentSucceeded.not() && historySucceeded.not()
}
