/*
 * Turns an entered SSN into an eligibility search request of the type the plan-type expansion flag
 * selects, reusing a request the interactor already holds when there is one.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Function

class EligibilityRequestBuilder(private val interactor: BotPageConfirmCoverageInteractor) : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(ssn: Any): Any {
        return if (interactor.enablePlanTypeExpansion) {
            // Copying a stored request puts the SSN in as its first constructor property and keeps
            // its other fields; without a stored request, a new one is built from the SSN alone.
            if (interactor.eligibilityRequest.isPresent) {
                (interactor.eligibilityRequest.get() as EligibilitySearchRequest).copy((ssn as String))
            } else {
                EligibilitySearchRequest((ssn as String))
            }
        } else {
            if (interactor.eligibilityRequestLegacy.isPresent) {
                (interactor.eligibilityRequestLegacy.get() as EligibilitySearchRequestLegacy).copy((ssn as String))
            } else {
                EligibilitySearchRequestLegacy((ssn as String))
            }
        }
    }
}
