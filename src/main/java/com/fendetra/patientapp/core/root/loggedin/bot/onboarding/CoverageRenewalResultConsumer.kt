/*
 * Handles the non-legacy eligibility result for coverage renewal. Success hands the response and
 * page results to the driver with an empty list and no token. Failure calls done when no page
 * results exist, and otherwise reshows the step derived from the results without their last entry.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import io.reactivex.functions.Consumer

internal class CoverageRenewalResultConsumer(
    private val driver: OnboardingBotDriver,
    private val listener: OnboardingBotDriver.CheckForCoverageRenewalListener
) : Consumer<OnboardingEligibilityResult> {
    override fun accept(result: OnboardingEligibilityResult) {
        when (result) {
            is OnboardingEligibilitySuccess ->
                driver.processEligibilityResponse(
                    result.eligibilitySearchResponse,
                    listener.pageResults, emptyList(), null
                )
            // On failure, finish when there is no earlier page, else go back one step
            is OnboardingEligibilityFailure -> when (listener.pageResults.isEmpty()) {
                true -> driver.listener.done()
                // Example: results [A, B, C] yield the step after [A, B]. A null step shows
                // nothing.
                false -> driver.getNextStep(listener.pageResults.dropLast(1))?.let {
                    driver.showBotPage(it, null)
                }
            }
        }
    }
}
