/*
 * Sends a built eligibility request to the onboarding eligibility service, picking the current or
 * legacy call by the plan-type expansion flag and returning that call's Single.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.Single
import io.reactivex.functions.Function

class CheckEligibilityFunction(private val interactor: BotPageConfirmCoverageInteractor) : Function<Any, Single<out Any>> {
    @Throws(Exception::class)
    override fun apply(eligibilityRequest: Any): Single<out Any> {
        // The flag must read as it did when EligibilityRequestBuilder made the request, or the
        // cast below throws.
        return if (interactor.enablePlanTypeExpansion) {
            interactor.onboardingEligibility.checkEligibility(eligibilityRequest as EligibilitySearchRequest)
        } else {
            interactor.onboardingEligibility.checkEligibilityLegacy(eligibilityRequest as EligibilitySearchRequestLegacy)
        }
    }
}
