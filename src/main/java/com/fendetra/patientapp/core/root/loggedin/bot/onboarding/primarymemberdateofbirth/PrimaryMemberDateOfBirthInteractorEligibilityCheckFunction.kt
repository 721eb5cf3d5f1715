/*
 * Sends a search request to onboardingEligibility and returns what the call returns:
 * checkEligibility when enablePlanTypeExpansion is set, checkEligibilityLegacy otherwise.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Function

class PrimaryMemberDateOfBirthInteractorEligibilityCheckFunction(private val interactor: PrimaryMemberDateOfBirthInteractor) : Function<Any, Any> {
    /**
     * The input must be the request type that matches the flag, as the date-of-birth request
     * function builds it; a mismatch throws ClassCastException.
     */
    override fun apply(it: Any): Any =
            if(interactor.enablePlanTypeExpansion) interactor.onboardingEligibility.checkEligibility(it as EligibilitySearchRequest)
            else interactor.onboardingEligibility.checkEligibilityLegacy(it as EligibilitySearchRequestLegacy)
}
