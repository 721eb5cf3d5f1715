/*
 * Records the outgoing request on the interactor, in the current or legacy field chosen by the
 * plan-type expansion flag, and then tells the listener to show loading.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy

import io.reactivex.functions.Consumer

class LatestSearchRequestConsumer(private val interactor: BotPageConfirmCoverageInteractor) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(eligibilitySearchRequest: Any) {
        if (interactor.enablePlanTypeExpansion) {
            // EligibilityResultConsumer reads this field when a success arrives.
            interactor.latestSearchRequest = eligibilitySearchRequest as EligibilitySearchRequest
        } else {
            interactor.latestSearchRequestLegacy = eligibilitySearchRequest as EligibilitySearchRequestLegacy
        }
        interactor.listener.loading()
    }
}
