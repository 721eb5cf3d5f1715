/*
 * Maps an outgoing search request to the interactor's eligibility service call, choosing the
 * current or legacy call from the interactor's enablePlanTypeExpansion flag.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Function

internal class EmailSearchInteractorEligibilityFunction(
    private val interactor: EmailSearchInteractor
) : Function<Any, Any> {
    /**
     * The cast has to match the flag: if a legacy request arrives while the flag is true, it
     * throws ClassCastException, and the same happens the other way round.
     */
    override fun apply(request: Any): Any {
        // wrap request in checkEligibility call
        return if (interactor.enablePlanTypeExpansion) {
            interactor.onboardingEligibility.checkEligibility(request as EligibilitySearchRequest)
        } else {
            interactor.onboardingEligibility.checkEligibilityLegacy(request as EligibilitySearchRequestLegacy)
        }
    }
}
