/*
 * Builds the coverage-check loader page, choosing between the current and legacy eligibility APIs
 * by the driver's plan-type-expansion flag. Either path takes the driver's last successful
 * eligibility request and puts the current referral code into it. It then starts the eligibility
 * check, observed on the main thread. One cached result stream goes both to the page listener and
 * to the loader, which maps it to success or failure. Of the request and result pairs given to the
 * listener builder, only the pair for the chosen API is set; the other pair is null.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.view.ViewGroup

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver.PageResult
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import com.uber.rib.core.ViewRouter

internal class CheckForCoverageOnboardingModel(
  private val driver: OnboardingBotDriver,
  private val pageResults: List<PageResult>,
) : ((ViewGroup, BotPageInputStatusListener) -> ViewRouter<*, *>) {

  /**
   * The referral code is read again on every invocation, so a code that changed since the last
   * successful request is the one sent.
   */
  override fun invoke(parent: ViewGroup, inputStatusListener: BotPageInputStatusListener): ViewRouter<*, *> =
    if (driver.enablePlanTypeExpansion) {
      buildEligibilityCheckStep(
        parent = parent,
        inputStatusListener = inputStatusListener,
        eligibilitySearchRequest = driver.lastSuccessfulEligibilityRequest
          .copy(specialAccessToken = driver.referralCodeService.getReferralCode()),
      )
    } else {
      buildEligibilityCheckStepLegacy(
        parent = parent,
        inputStatusListener = inputStatusListener,
        eligibilitySearchRequestLegacy = driver.lastSuccessfulEligibilityRequestLegacy
          .copy(token = driver.referralCodeService.getReferralCode()),
      )
    }

  private fun buildEligibilityCheckStep(
    parent: ViewGroup,
    inputStatusListener: BotPageInputStatusListener,
    eligibilitySearchRequest: EligibilitySearchRequest,
  ): ViewRouter<*, *> {
    // cache() lets the listener and the loader share one upstream subscription, so the check runs
    // once and a later subscriber gets the same result replayed; observeOn delivers it on the main
    // thread for the UI.
    val eligibilityResult = driver.onboardingEligibility
      .checkEligibility(eligibilitySearchRequest)
      .observeOn(driver.mainThreadScheduler)
      .cache()
    return driver.loaderInputBuilder
      .build(
        parent,
        // Arguments: legacy request, request, page results, result, legacy result, input status listener
        listener = driver.checkForCoverageOnboardingListenerBuilder(
          null,
          eligibilitySearchRequest,
          pageResults,
          eligibilityResult,
          null,
          inputStatusListener,
        ),
        botPageInputStatusListener = inputStatusListener,
        loadingComplete = eligibilityResult
          .map { result ->
            when (result) {
              is OnboardingEligibilitySuccess -> LoaderInputInteractor.Result.Success
              is OnboardingEligibilityFailure -> LoaderInputInteractor.Result.Failure
            }
          },
      )
  }

  /**
   * Mirrors the current-API step with the legacy request and result types, placing them in the
   * legacy slots of the listener builder and null in the others.
   */
  private fun buildEligibilityCheckStepLegacy(
    parent: ViewGroup,
    inputStatusListener: BotPageInputStatusListener,
    eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy,
  ): ViewRouter<*, *> {
    // Cached for the same reason as in the current-API step: listener and loader must see one
    // check and one result.
    val eligibilityResult = driver.onboardingEligibility
      .checkEligibilityLegacy(eligibilitySearchRequestLegacy)
      .observeOn(driver.mainThreadScheduler)
      .cache()
    return driver.loaderInputBuilder
      .build(
        parent,
        listener = driver.checkForCoverageOnboardingListenerBuilder(
          eligibilitySearchRequestLegacy,
          null,
          pageResults,
          null,
          eligibilityResult,
          inputStatusListener,
        ),
        botPageInputStatusListener = inputStatusListener,
        loadingComplete = eligibilityResult
          .map { result ->
            when (result) {
              is OnboardingEligibilitySuccessLegacy -> LoaderInputInteractor.Result.Success
              is OnboardingEligibilityFailureLegacy -> LoaderInputInteractor.Result.Failure
            }
          },
      )
  }
}
