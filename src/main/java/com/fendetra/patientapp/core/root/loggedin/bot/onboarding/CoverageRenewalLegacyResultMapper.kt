/*
 * Reduces a legacy renewal eligibility result to the loader's Success or Failure value and ignores
 * the response payload. The when has no else branch, so every legacy result subtype needs its own
 * branch.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import io.reactivex.functions.Function

internal object CoverageRenewalLegacyResultMapper : Function<OnboardingEligibilityResultLegacy,
        LoaderInputInteractor.Result> {
    override fun apply(result: OnboardingEligibilityResultLegacy): LoaderInputInteractor.Result {
        return when (result) {
            is OnboardingEligibilitySuccessLegacy -> LoaderInputInteractor.Result.Success
            is OnboardingEligibilityFailureLegacy -> LoaderInputInteractor.Result.Failure
        }
    }
}
