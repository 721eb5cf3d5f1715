/*
 * Routes an eligibility result to the listener by its runtime type. A current or legacy success
 * passes the matching stored latest request together with its response. Either failure type, or
 * any other value, reports an error and then returns the listener to waiting for input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy

import io.reactivex.functions.Consumer

internal class EmailSearchInteractorResultConsumer(
    private val interactor: EmailSearchInteractor
) : Consumer<Any> {
    override fun accept(result: Any) {
        // forward the result of the service call to the listener
        when (result) {
            is OnboardingEligibilitySuccess ->
                interactor.listener.doneWithEmail(interactor.latestSearchRequest, result.eligibilitySearchResponse)
            is OnboardingEligibilityFailure -> {
                interactor.listener.error()
                interactor.listener.waitingForInput()
            }
            is OnboardingEligibilitySuccessLegacy ->
                interactor.listener.doneWithEmailLegacy(interactor.latestSearchRequestLegacy, result.eligibilitySearchResponseLegacy)
            is OnboardingEligibilityFailureLegacy -> {
                // same error-handling as new request type
                interactor.listener.error()
                interactor.listener.waitingForInput()
            }
            else -> {
                // just send them to the same error handling branch
                interactor.listener.error()
                // A result of any unexpected type takes the error path instead of throwing.
                interactor.listener.waitingForInput()
            }
        }
    }
}
