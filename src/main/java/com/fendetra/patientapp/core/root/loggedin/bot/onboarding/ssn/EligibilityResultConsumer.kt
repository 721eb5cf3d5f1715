/*
 * Handles the eligibility call's outcome by its type and tells the interactor's listener what to
 * do next. A success passes on the request saved by LatestSearchRequestConsumer together with the
 * response, so that consumer must have stored it before the response arrives. Every failure type,
 * and any other value, reports an error and then returns the listener to waiting for input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy

import io.reactivex.functions.Consumer

class EligibilityResultConsumer(private val interactor: BotPageConfirmCoverageInteractor) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(response: Any) {
        if (response is OnboardingEligibilitySuccess) {
            interactor.listener.doneWithSsn(interactor.latestSearchRequest, response.eligibilitySearchResponse)
        } else if (response is OnboardingEligibilityFailure) {
            interactor.listener.error()
            interactor.listener.waitingForInput()
        } else if (response is OnboardingEligibilitySuccessLegacy) {
            interactor.listener.doneWithSsnLegacy(interactor.latestSearchRequestLegacy, response.eligibilitySearchResponseLegacy)
        } else if (response is OnboardingEligibilityFailureLegacy) {
            interactor.listener.error()
            interactor.listener.waitingForInput()
        } else {
            interactor.listener.error()
            interactor.listener.waitingForInput()
        }
    }
}
