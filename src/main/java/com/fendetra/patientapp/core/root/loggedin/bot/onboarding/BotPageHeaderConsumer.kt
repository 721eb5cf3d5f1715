/*
 * Shows each emitted bot page through the driver, with a go-back header only when neither legacy
 * coverage nor renewal is required; otherwise the header is null.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import io.reactivex.functions.Consumer

internal class BotPageHeaderConsumer(
    private val requiresLegacyCoverage: Boolean,
    private val requiresCoverageRenewal: Boolean,
    private val pageResults: List<OnboardingBotDriver.PageResult>,
    private val driver: OnboardingBotDriver
) : Consumer<BotPageModel> {
    override fun accept(botPageModel: BotPageModel) {
        // A go-back header is only offered when earlier pages exist
        val botHeaderModel = if (!requiresLegacyCoverage && !requiresCoverageRenewal &&
            !pageResults.isEmpty()
        ) {
            // The last result is repeated once, so [A, B] becomes [A, B, B] before the header
            // model is built.
            val pageResultsWithEndpoint = pageResults + pageResults.last()
            driver.createGoBackHeaderModel(pageResultsWithEndpoint)
        } else {
            null
        }

        driver.showBotPage(botPageModel, botHeaderModel)
    }
}
