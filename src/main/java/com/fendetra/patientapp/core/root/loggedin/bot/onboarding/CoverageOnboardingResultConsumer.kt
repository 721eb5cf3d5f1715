/*
 * Handles the non-legacy eligibility check result for coverage onboarding. On success it stores
 * the listener's request on the driver as the last successful one, then hands over the response,
 * the page results, an empty list and the request's special access token. On failure it fetches
 * and shows the profile with retryIfOnboardingProfileFailure set.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import io.reactivex.functions.Consumer

internal class CoverageOnboardingResultConsumer(
    private val listener: OnboardingBotDriver.CheckForCoverageOnboardingListener,
    private val driver: OnboardingBotDriver
) : Consumer<OnboardingEligibilityResult> {
    override fun accept(eligibilityResult: OnboardingEligibilityResult) {
        when (eligibilityResult) {
            is OnboardingEligibilitySuccess -> {
                val eligibilityRequest = listener.request

                // A null request keeps whatever request was stored before.
                if (eligibilityRequest != null) {
                    driver.lastSuccessfulEligibilityRequest = eligibilityRequest
                }
                driver.processEligibilityResponse(
                    eligibilityResult.eligibilitySearchResponse, listener.pageResults, emptyList(),
                    listener.request?.specialAccessToken
                )
            }
            is OnboardingEligibilityFailure ->
                driver.fetchAndShowProfile(
                    listener.pageResults, noProfileIsFineUnlessBswOnboardingFlag = false, retryIfOnboardingProfileFailure = true,
                    isSubmittingInputListener = listener.inputStatusListener
                )
        }
    }
}
