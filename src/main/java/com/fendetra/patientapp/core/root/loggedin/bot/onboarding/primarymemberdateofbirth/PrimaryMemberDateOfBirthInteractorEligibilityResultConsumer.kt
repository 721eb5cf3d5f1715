/*
 * Routes an eligibility result to the listener. A success passes the stored search request and its
 * response onward. Any other result reports an error and puts the listener back to waiting for
 * input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy

import io.reactivex.functions.Consumer

class PrimaryMemberDateOfBirthInteractorEligibilityResultConsumer(private val interactor: PrimaryMemberDateOfBirthInteractor) : Consumer<Any> {
    override fun accept(o: Any) {
        when (o) {
            is OnboardingEligibilitySuccess -> {
                // The request handed on is read from the interactor's latestSearchRequest field,
                // which the store-search-request consumer sets, and not from the result.
                interactor.listener.doneWithDob(interactor.latestSearchRequest, o.eligibilitySearchResponse)
            }
            is OnboardingEligibilityFailure -> {
                // Failures, legacy failures and unrecognised result types are all handled the same
                // way: the error callback comes first, then waitingForInput.
                interactor.listener.error()
                interactor.listener.waitingForInput()
            }
            is OnboardingEligibilitySuccessLegacy -> {
                interactor.listener.doneWithDobLegacy(interactor.latestSearchRequestLegacy, o.eligibilitySearchResponseLegacy)
            }
            is OnboardingEligibilityFailureLegacy -> {
                interactor.listener.error()
                interactor.listener.waitingForInput()
            }
            else -> {
                interactor.listener.error()
                interactor.listener.waitingForInput()
            }
        }
    }
}
