package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.service.VisitStatus
import kotlin.Pair

/**
 * Function that combines the latest values into a Pair of booleans. These
 * booleans represent if the user is eligible for a follow-up visit and if a follow-up visit is
 * required for lab results.
 */
object EligibilityPairFunction:
    Function5<Boolean, Any, VisitStatus, Boolean, Boolean, Pair<Boolean, Boolean>>
{
    override fun invoke(
        hasPastVisits: Boolean,
        subscription: Any,
        latestVisitStatus: VisitStatus,
        enableLabResults: Boolean,
        followUpVisitRequiredForLabResults: Boolean,
    ): Pair<Boolean, Boolean> {
        // Any response that is not one of the two success types, such as an error response, counts
        // as no active subscription.
        val activeSubscription = when (subscription) {
            is GetSubscriptionSuccess -> {
                subscription.body.status == SubscriptionStatus.ACTIVE
            }
            is GetSubscriptionSuccessLegacy -> {
                subscription.body.status == SubscriptionStatus.ACTIVE
            }
            else -> {
                false
            }
        }
        // First: follow-up eligible only when the subscription is active, there are past visits
        // and the latest visit is INACTIVE. Second: lab-result follow-up, which does not depend on
        // the subscription.
        return Pair(
            activeSubscription &&
                hasPastVisits &&
                latestVisitStatus == VisitStatus.INACTIVE,
            enableLabResults && followUpVisitRequiredForLabResults,
        )
    }

}
