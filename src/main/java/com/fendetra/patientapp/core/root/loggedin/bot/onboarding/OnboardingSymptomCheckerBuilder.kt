package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.FeatureFlagService
import io.reactivex.Single

class OnboardingSymptomCheckerBuilder(
    private val featureFlagService: FeatureFlagService,
    private val accountId: String
) : SymptomCheckerBuilder{

    /**
     * Uses only the first configuration emitted. If none arrives, the Single fails through
     * firstOrError.
     */
    override fun symptomCheckerConfig(): Single<Optional<CovidSymptomChecker>> {
        return featureFlagService.getSymptomCheckerConfiguration
            .map { SymptomCheckerPayload.fromJsonElement(it).asOptional() }
            .map { checkerPayload ->
                if (checkerPayload.isPresent) {
                    // Launches without form summaries.
                    val checker: CovidSymptomChecker = BrowserCovidSymptomChecker(
                        checkerPayload = checkerPayload.get(),
                        accountID = accountId,
                        launchWithFormSummaries = false
                    )
                    checker.asOptional()
                } else {
                    Optional.absent<CovidSymptomChecker>()
                }
            }
            .firstOrError()
    }
}
