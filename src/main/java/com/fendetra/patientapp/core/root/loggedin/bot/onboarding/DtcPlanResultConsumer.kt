package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.R
import io.reactivex.functions.Consumer

/**
 * Stores the offered DTC plan and continues with the page that fits a first-time or a prior
 * subscriber; shows an error banner when no plan could be loaded.
 */
internal class DtcPlanResultConsumer(
    private val driver: OnboardingBotDriver,
    private val pageResults: List<OnboardingBotDriver.PageResult>
) : Consumer<GetEligibleDtcPlanResult> {
    override fun accept(result: GetEligibleDtcPlanResult) {
        when (result) {
            is GetEligibleDtcPlanSuccess -> {
                driver.selectedDtcPlan = result.plan
                // The plan type chooses which page result is appended to the history passed to
                // getNextStep.
                val pageResult = when (result.plan) {
                    is ReturningDtcPlan -> OnboardingBotDriver.PageResult.GET_DTC_PRIOR_SUBSCRIBER
                    is NewDtcPlan -> OnboardingBotDriver.PageResult.GET_DTC_FIRST_TIME
                }
                // If getNextStep returns null, nothing is shown.
                driver.getNextStep(pageResults + pageResult)?.let {
                    driver.showBotPage(it, null)
                }
            }
            is GetEligibleDtcPlanFailure -> {
                // On failure selectedDtcPlan is left unchanged and no page is shown.
                driver.uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
            }
        }
    }
}
