/*
 * Handles the legacy eligibility result for coverage renewal. Success passes the response and the
 * listener's page results to the driver with an empty list and a null token. Failure either ends
 * the flow or shows the step computed from the page results minus the last one.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import io.reactivex.functions.Consumer

internal class CoverageRenewalLegacyResultConsumer(
        private val driver: OnboardingBotDriver,
        private val listener: OnboardingBotDriver.CheckForCoverageRenewalListener
) : Consumer<OnboardingEligibilityResultLegacy> {
    override fun accept(result: OnboardingEligibilityResultLegacy) {
        when (result) {
            is OnboardingEligibilitySuccessLegacy ->
                driver.processEligibilityResponseLegacy(result.eligibilitySearchResponseLegacy,
                        listener.pageResults, emptyList(), null)
            // On failure, finish when there is no earlier page, else go back one step
            is OnboardingEligibilityFailureLegacy -> when (listener.pageResults.isEmpty()) {
                true -> driver.listener.done()
                // Example: results [A, B] ask for the step after [A]. If getNextStep returns null,
                // nothing is shown and the flow stays where it is.
                false -> driver.getNextStep(listener.pageResults.dropLast(1))?.let {
                    driver.showBotPage(it, null)
                }
            }
        }
    }
}
