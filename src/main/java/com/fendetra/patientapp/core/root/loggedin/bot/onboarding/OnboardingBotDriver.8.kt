package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.WelcomePage
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.UINotificationService
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Scheduler
import io.reactivex.Single

// Drives the onboarding bot flow: each listener appends its page result and
// asks for the next page to show.
class OnboardingBotDriver(
  private val botBuilder: Bot.Builder,
  private val uiNotificationService: UINotificationService,
  private val scopeProvider: LifecycleScopeProvider<Lifecycle.Event>,
  private val loaderService: LoaderService,
  private val profileService: ProfileServiceV3,
  private val fcmService: FCMService,
  private val prepopulationService: PrepopulationService,
  private val paymentService: PaymentService,
  private val dtcService: DtcService,
  private val appsFlyerService: AppsFlyerService,
  private val dtcOnlyPilotService: DtcOnlyPilotService,
  private val mobileToggleService: MobileToggleService,
  private val enableSubscription: Boolean,
  private val enablePlanTypeExpansion: Boolean,
  private val mainThreadScheduler: Scheduler
) : BotDriver {
  /**
   * done() ends the onboarding flow. The close button in the header bar calls it directly.
   */
  interface Listener {
    fun done()
  }

  private inner class CloseButtonHeaderListener(
    private val onboardingBotDriverListener: OnboardingBotDriver.Listener
  ): OnboardingHeaderBarInteractor.Listener {
    override fun buttonClicked() {
      onboardingBotDriverListener.done()
    }
  }

  private inner class GoBackHeaderListener(
    private val pageResults: List<PageResult>
  ): OnboardingHeaderBarInteractor.Listener {
    /**
     * On an empty list dropLast(1) yields an empty list, so getNextStep is asked for the step with
     * no results at all rather than failing.
     */
    override fun buttonClicked() {
      // Going back re-evaluates the flow without the latest result
      val nextStepModel = getNextStep(pageResults.dropLast(1))

      // A null next step leaves the current page on screen.
      if (nextStepModel != null) {
        showBotPage(nextStepModel)
      }
    }
  }

  private inner class AddCardHeaderListener(
    private val pageResults: List<PageResult>
  ): OnboardingHeaderBarInteractor.Listener {
    override fun buttonClicked() {
      val nextStepModel = getNextStep(pageResults.dropLast(1))

      if (nextStepModel != null) {
        showBotPage(nextStepModel)
      }
    }
  }

  private inner class AddCardListenerDTC(
    private val pageResults: List<PageResult>,
    private val inputStatusListener: BotPageInputStatusListener
  ) : AddCardInteractor.Listener {

    override fun showErrorBanner(errorResId: Int) {
      uiNotificationService.showNotificationBanner(errorResId)
    }

    override fun showNetworkDialog() {
      uiNotificationService.showNetworkErrorDialog()
    }

    override fun done() {
      // pageResults is the list captured when this page was built. `+` returns a new list, so a
      // repeated done() recomputes from the same base and never stacks CARD_SAVED_DTC twice.
      val nextStepModel = getNextStep(pageResults + PageResult.CARD_SAVED_DTC)
      if (nextStepModel != null) {
        showBotPage(nextStepModel)
      }
    }

    override fun loading() {
      // The page is held as submitting from loading() until waitingForInput() or done(), so the
      // input stays in a submitting state while the card is saved.
      inputStatusListener.submittingInput(true)
    }

    override fun waitingForInput() {
      inputStatusListener.submittingInput(false)
    }
  }

  private inner class AddCardListenerHSA(
    private val pageResults: List<PageResult>,
    private val inputStatusListener: BotPageInputStatusListener
  ): AddCardInteractor.Listener {

    override fun showErrorBanner(errorResId: Int) {
      uiNotificationService.showNotificationBanner(errorResId)
    }

    override fun showNetworkDialog() {
      uiNotificationService.showNetworkErrorDialog()
    }

    override fun done() {
      // The same pattern as the DTC card listener, but it records CARD_SAVED_HSA.
      val nextStepModel = getNextStep(pageResults + PageResult.CARD_SAVED_HSA)
      if (nextStepModel != null) {
        showBotPage(nextStepModel)
      }
    }

    override fun loading() {
      inputStatusListener.submittingInput(true)
    }

    override fun waitingForInput() {
      inputStatusListener.submittingInput(false)
    }
  }

  private inner class AddCardListenerPPO(
    private val pageResults: List<PageResult>,
    private val inputStatusListener: BotPageInputStatusListener
  ): AddCardInteractor.Listener {

    override fun showErrorBanner(errorResId: Int) {
      uiNotificationService.showNotificationBanner(errorResId)
    }

    override fun showNetworkDialog() {
      uiNotificationService.showNetworkErrorDialog()
    }

    override fun done() {
      // Saving a card through this listener records PPO_SUBSCRIBED, not a CARD_SAVED result.
      val nextStepModel = getNextStep(pageResults + PageResult.PPO_SUBSCRIBED)
      if (nextStepModel != null) {
        showBotPage(nextStepModel)
      }
    }

    override fun loading() {
      inputStatusListener.submittingInput(true)
    }

    override fun waitingForInput() {
      inputStatusListener.submittingInput(false)
    }
  }

  private inner class WelcomePageProfileLoadListener(
    private val pageResults: List<PageResult>,
  ): WelcomePage.Listener {
    override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
      // The partner is read once, at click time, before waiting for prepopulation, and the
      // consumer sees that value even if it changes later.
      val expeditedOnboardingPartner = appsFlyerService.getExpeditedOnboardingPartner()
      // The consumer runs on mainThreadScheduler, and autoDisposable disposes the subscription
      // when scopeProvider's lifecycle ends.
      prepopulationService.prepopulationHasOccurred
        .observeOn(mainThreadScheduler)
        .`as`(autoDisposable(scopeProvider))
        .subscribe(
          PrepopulationConsumer(this@OnboardingBotDriver, expeditedOnboardingPartner, this, inputStatusListener)
        )
    }

    /**
     * The secondary action does nothing on this page.
     */
    override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {}
  }

  private inner class WelcomePageListener(
    private val pageResults: List<PageResult>,
    private val resultOnDone: PageResult
  ): WelcomePage.Listener {
    override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
      // resultOnDone is appended to a copy of the captured list, and a null next step shows
      // nothing.
      getNextStep(pageResults + resultOnDone)?.let { showBotPage(it) }
    }

    override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {}
  }

  private inner class DtcWelcomeBackListener(
    private val pageResults: List<PageResult>,
  )

  private inner class CreateProfileListenerBuilder

  private inner class CheckForCoverageOnboardingListener(
    private val request: EligibilitySearchRequest?,
    private val requestLegacy: EligibilitySearchRequestLegacy?,
    private val pageResults: List<PageResult>,
    private val value: Single<OnboardingEligibilityResult>?,
    private val valueLegacy: Single<OnboardingEligibilityResultLegacy>?,
    private val inputStatusListener: BotPageInputStatusListener
  ) : LoaderInputInteractor.Listener {
    override fun error() {
      uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
    }

    override fun loadingCompleted() {
      // Only one of value or valueLegacy is used, chosen by enablePlanTypeExpansion. If the chosen
      // Single is null, nothing is subscribed and no next page follows.
      if (enablePlanTypeExpansion) {
        value?.subscribe(CoverageValueConsumer(this, this@OnboardingBotDriver))
      } else {
        valueLegacy?.subscribe(CoverageLegacyValueConsumer(this, this@OnboardingBotDriver))
      }
    }
  }

  private inner class CheckForCoverageRenewalListener(
    private val pageResults: List<PageResult>,
    private val value: Single<OnboardingEligibilityResult>?,
    private val valueLegacy: Single<OnboardingEligibilityResultLegacy>?
  ) : LoaderInputInteractor.Listener {
    override fun error() {
      uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
    }

    override fun loadingCompleted() {
      // The same flag picks the renewal consumer. A null Single for the chosen branch means
      // loading ends with no further step.
      if (enablePlanTypeExpansion) {
        value?.subscribe(RenewalValueConsumer(this@OnboardingBotDriver, this))
      } else {
        valueLegacy?.subscribe(RenewalLegacyValueConsumer(this@OnboardingBotDriver, this))
      }
    }
  }

  /**
   * Origin records whether the raw profile came from the backend or from prepopulation.
   */
  data class OnboardingProfile(
    val rawOnboardingProfile: RawOnboardingProfile,
    val origin: Origin
  ) {
    enum class Origin {
      BACKEND,
      PREPOPULATED
    }
  }

  /**
   * Results are kept in the order the pages finished. Going back relies on the last element being
   * the most recent result.
   */
  enum class PageResult {
    PREFERRED_NAME_DONE,
    WELCOME_ONE_DONE,
    WELCOME_ONE_COVID_DONE,
    WELCOME_TWO_DONE,
    WELCOME_TWO_COVID_DONE,
    WELCOME_BACK_CHECK_COVERAGE,
    NO_MATCH,
    GET_DTC_FIRST_TIME,
    GET_DTC_PRIOR_SUBSCRIBER,
    VIEWED_DTC_PLAN,
    HSA_SUBSCRIBED,
    COMMERCIAL_SUBSCRIBED,
    PPO_SUBSCRIBED,
    VIP_SUBSCRIBED,
    DTC_SELECTED,
    DTC_SUBSCRIBED,
    SKIP_CARD,
    ADD_CARD_HSA,
    ADD_CARD_PPO,
    CARD_SAVED_HSA,
    CARD_ALREADY_ACTIVE_HSA,
    CARD_SAVED_DTC,
    DTC_PAYMENT_OPTIONS_DONE,
    DONE
  }
}
