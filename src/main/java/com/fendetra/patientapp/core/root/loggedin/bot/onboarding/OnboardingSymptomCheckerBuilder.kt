/*
 * Turns the feature-flag symptom-checker configuration into an optional checker for onboarding.
 * Each emitted configuration is parsed into a payload. A present payload becomes a
 * BrowserCovidSymptomChecker bound to accountId, an empty one becomes absent, and only the first
 * emitted value is kept.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.SymptomCheckerPayload
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Single

class OnboardingSymptomCheckerBuilder(
    private val featureFlagService: FeatureFlagService,
    val accountId: String
) : SymptomCheckerBuilder{

    override fun symptomCheckerConfig(): Single<Optional<CovidSymptomChecker>> {
        return featureFlagService.getSymptomCheckerConfiguration
            .map { SymptomCheckerPayload.fromJsonElement(it).asOptional() }
            .map { checkerPayload ->
                if (checkerPayload.isPresent) {
                    // The checker built here is always created with isEnabled false.
                    val checker: CovidSymptomChecker = BrowserCovidSymptomChecker(
                        symptomCheckerPayload = checkerPayload.get(),
                        accountId = accountId,
                        isEnabled = false
                    )
                    checker.asOptional()
                } else {
                    Optional.absent<CovidSymptomChecker>()
                }
            }
            .firstOrError()
    }
}
