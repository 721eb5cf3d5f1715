/*
 * Handles the legacy eligibility check result for coverage onboarding. On success it stores the
 * listener's request on the driver as the last successful one, then passes the response, the
 * listener's page results, an empty list and the request token to the driver. On failure it
 * fetches and shows the profile, with retryIfOnboardingProfileFailure set and
 * noProfileIsFineUnlessBswOnboardingFlag cleared.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import io.reactivex.functions.Consumer

internal class CoverageOnboardingLegacyResultConsumer(
    private val listener: OnboardingBotDriver.CheckForCoverageOnboardingListener,
    private val driver: OnboardingBotDriver
) : Consumer<OnboardingEligibilityResultLegacy> {
    override fun accept(eligibilityResult: OnboardingEligibilityResultLegacy) {
        when (eligibilityResult) {
            is OnboardingEligibilitySuccessLegacy -> {
                val eligibilityRequest = listener.requestLegacy

                // A null request leaves the previously stored request in place rather than
                // clearing it.
                if (eligibilityRequest != null) {
                    driver.lastSuccessfulEligibilityRequestLegacy = eligibilityRequest
                }
                driver.processEligibilityResponseLegacy(
                    eligibilityResult.eligibilitySearchResponseLegacy, listener.pageResults, emptyList(),
                    listener.requestLegacy?.token
                )
            }
            is OnboardingEligibilityFailureLegacy ->
                driver.fetchAndShowProfile(
                    listener.pageResults, noProfileIsFineUnlessBswOnboardingFlag = false, retryIfOnboardingProfileFailure = true,
                    isSubmittingInputListener = listener.inputStatusListener
                )
        }
    }
}
