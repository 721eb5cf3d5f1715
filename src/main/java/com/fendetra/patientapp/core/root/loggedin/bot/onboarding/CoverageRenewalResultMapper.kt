/*
 * Reduces a non-legacy renewal eligibility result to the loader's Success or Failure value and
 * drops the payload. The exhaustive when must list every result subtype.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import io.reactivex.functions.Function

internal object CoverageRenewalResultMapper : Function<OnboardingEligibilityResult, LoaderInputInteractor.Result> {
    override fun apply(result: OnboardingEligibilityResult): LoaderInputInteractor.Result {
        return when (result) {
            is OnboardingEligibilitySuccess -> LoaderInputInteractor.Result.Success
            is OnboardingEligibilityFailure -> LoaderInputInteractor.Result.Failure
        }
    }
}
