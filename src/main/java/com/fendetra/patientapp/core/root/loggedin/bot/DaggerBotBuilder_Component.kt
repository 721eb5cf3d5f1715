/*
 * Builds the Dagger component for the bot node from values a Builder collects: the interactor,
 * view, parent component, which driver to use, optional patient, terms and symptom-checker data,
 * and three feature flags. Property initializers, run in declaration order, set up cached
 * providers for the router, the driver listener and the onboarding and fixup drivers. The drivers
 * take lambda providers that read the SDK's app component, BotBuilder.Module's builders and the
 * build() values. inject() hands both drivers, the chosen driver kind and the parent's bot
 * listener to the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.ActivityModule_IntentServiceFactory
import com.fendetra.patientapp.core.AppModule_Companion_ComputationSchedulerFactory
import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.fixup.FixupBotDriver
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.CovidSymptomChecker
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the bot node: view, interactor and the values of build() are bound, services come from the
 * app component and activity things from the activity. The drivers are built once per component.
 */
internal class DaggerBotBuilder_Component private constructor(
  private val parentComponent: BotBuilder.ParentComponent,
  private val view: BotView,
  interactorArg: BotInteractor,
  private val botDriverToUse: BotBuilder.BotDriverToUse,
  existingPatientInfo: ExistingPatientInfo?,
  existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
  termsInfo: TermsInfo?,
  covidSymptomChecker: CovidSymptomChecker?,
  enableDtcAutoRenewal2020: Boolean,
  enablePlanTypeExpansion: Boolean,
  enableBswOnboarding: Boolean,
) : BotBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * These two must stay above the router and driver providers that take them, since property
   * initializers run top to bottom.
   */
  private val componentProvider: Provider<BotBuilder.Component> = InstanceFactory.create(this)

  private val interactorProvider: Provider<BotInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck keeps one router per component, built from this component, the view and the
   * interactor.
   */
  private val routerProvider: Provider<BotRouter> = DoubleCheck.provider(
      `BotBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, InstanceFactory.create(view), interactorProvider))

  /**
   * Cached so the onboarding driver gets the same OnboadingListener around this interactor each
   * time it asks.
   */
  private val driverListenerProvider: Provider<BotInteractor.DriverListener> =
      DoubleCheck.provider(Provider { BotBuilder.Module.OnboadingListener(interactorProvider.get()) })

  /**
   * DoubleCheck defers building the driver to the first get() and caches it after that. The
   * lambdas fetch from the app component and the module's builders instead of holding their
   * results. The nullable build() values are passed as they are, so a null existingPatientInfo
   * reaches the driver as null. The listener lambda goes through driverListenerProvider, so the
   * driver receives the cached listener.
   */
  private val onboardingBotDriverProvider: Provider<OnboardingBotDriver> = DoubleCheck.provider(
      `BotBuilder_Module_Companion_OnboardingDriver$core_standardReleaseFactory`(
          interactorProvider,
          Provider { SDK98point6Internal.component.context() },
          Provider { SDK98point6Internal.component.analyticsService() },
          Provider { SDK98point6Internal.component.appsFlyerService() },
          Provider { BotBuilder.Module.botPageConfirmCoverageBuilder() },
          Provider { BotBuilder.Module.botPageReviewBenefitsBuilder() },
          Provider { BotBuilder.Module.createProfileBuilder() },
          Provider { BotBuilder.Module.dtcBenefitDetailsBuilder() },
          Provider { SDK98point6Internal.component.dtcPlanApiTarget() },
          Provider { BotBuilder.Module.emailSearchBuilder() },
          Provider { BotBuilder.Module.botPagePromptBuilder() },
          Provider { BotBuilder.Module.preferredNameBuilder() },
          Provider { BotBuilder.Module.loaderInputBuilder() },
          Provider { BotBuilder.Module.paymentOptionsBuilder() },
          Provider { BotBuilder.Module.paymentSummaryBuilder() },
          Provider { SDK98point6Internal.component.referralCodeService() },
          Provider { BotBuilder.Module.onboardingHeaderBarBuilder() },
          `BotBuilder_Module_Companion_OnboardingEligibility$core_standardReleaseFactory`(
              Provider { SDK98point6Internal.component.eligibilityApiTarget() }),
          onboardingProfileServiceProvider(),
          Provider<OnboardingBotDriver.Listener> { driverListenerProvider.get() },
          Provider { BotBuilder.Module.primaryMemberDateOfBirthBuilder() },
          Provider { ActivityModule_IntentServiceFactory.intentService(activityModule) },
          Provider { existingPatientInfo },
          Provider { existingPatientInfoLegacy },
          Provider { termsInfo },
          Provider { covidSymptomChecker },
          Provider { SDK98point6Internal.component.prepopulationService() },
          Provider { enableDtcAutoRenewal2020 },
          Provider { enablePlanTypeExpansion },
          Provider { enableBswOnboarding },
          Provider { SDK98point6Internal.component.uiNotificationService() }))

  /**
   * The fixup driver takes the same kinds of inputs as the onboarding driver (context, profile
   * builder, a new profile-service factory, notification service) plus its own listener factory
   * over the same interactor; it too is built once, on its first get().
   */
  private val fixupBotDriverProvider: Provider<FixupBotDriver> = DoubleCheck.provider(
      `BotBuilder_Module_Companion_ReviewProfileBotDriver$core_standardReleaseFactory`(
          interactorProvider,
          Provider { SDK98point6Internal.component.context() },
          Provider { BotBuilder.Module.createProfileBuilder() },
          onboardingProfileServiceProvider(),
          Provider { SDK98point6Internal.component.uiNotificationService() },
          `BotBuilder_Module_Companion_ReviewProfileDriverListener$core_standardReleaseFactory`(interactorProvider)))

  /**
   * Each call makes a new factory, so the two drivers never share one factory instance; its
   * lambdas fetch the services from the app component and the computation scheduler from the
   * static app factory.
   */
  private fun onboardingProfileServiceProvider() =
      `BotBuilder_Module_Companion_ProvideOnboardingService$core_standardReleaseFactory`(
          Provider { SDK98point6Internal.component.checkInService() },
          Provider { SDK98point6Internal.component.profileService() },
          Provider { SDK98point6Internal.component.persistenceService() },
          Provider { SDK98point6Internal.component.termsService() },
          Provider { AppModule_Companion_ComputationSchedulerFactory.computationScheduler() })

  /**
   * Not cached: every read builds a new BotPageListListener around the interactor.
   */
  override val botPageener: BotPageInteractor.Listener
    get() = BotBuilder.Module.BotPageListListener(interactorProvider.get())

  /**
   * Likewise builds a new listener on every call.
   */
  override fun getChromeCustomTabListener(): ChromeCustomTabInteractor.Listener =
      BotBuilder.Module.ChromeCustomTabListener(interactorProvider.get())

  /**
   * Repeated calls return the same cached router.
   */
  override fun botRouter(): BotRouter = routerProvider.get()

  /**
   * Reads each cached driver, so the first inject() is what builds them; any later call gets the
   * same two drivers.
   */
  override fun inject(interactor: BotInteractor) {
    // The base Interactor's presenter is set here and the interactor's own presenter field below,
    // both to the same view.
    Interactor_MembersInjector.injectPresenter(interactor, view)
    val app = SDK98point6Internal.component
    // The driver kind chosen through the Builder, unchanged.
    interactor.driverToUse = botDriverToUse
    interactor.exitOverlayListener = activityModule.activity.exitOverlayListener
    interactor.fixupBotDriver = fixupBotDriverProvider.get()
    interactor.intentLauncher = ActivityModule_IntentServiceFactory.intentService(activityModule)
    // The interactor reports to whatever listener the parent component exposes as botListener.
    interactor.listener = parentComponent.botListener
    interactor.logger = AppModule_Companion_LoggerFactory.logger(BotBuilder.Module.loggerTag())
    // Uses the schedulersModule field, so every injection goes through the same module instance.
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.onboardingBotDriver = onboardingBotDriverProvider.get()
    interactor.presenter = view
    interactor.uiNotificationService = app.uiNotificationService()
  }

  /**
   * Collects the values for build(). The four lateinit ones must be set before build(): calling
   * build() without view() throws UninitializedPropertyAccessException. The nullable data defaults
   * to null and the three flags default to false.
   */
  class Builder : BotBuilder.Component.Builder {
    private lateinit var interactor: BotInteractor
    private lateinit var view: BotView
    private lateinit var botDriverToUse: BotBuilder.BotDriverToUse
    private lateinit var parentComponent: BotBuilder.ParentComponent
    private var existingPatientInfo: ExistingPatientInfo? = null
    private var existingPatientInfoLegacy: ExistingPatientInfoLegacy? = null
    private var termsInfo: TermsInfo? = null
    private var covidSymptomChecker: CovidSymptomChecker? = null
    private var enableDtcAutoRenewal2020 = false
    private var enablePlanTypeExpansion = false
    private var enableBswOnboarding = false

    /**
     * Each setter returns this Builder through apply, so calls can be chained in any order before
     * build().
     */
    override fun interactor(interactor: BotInteractor) = apply { this.interactor = interactor }

    override fun view(view: BotView) = apply { this.view = view }

    override fun botDriverToUse(botDriverToUse: BotBuilder.BotDriverToUse) = apply { this.botDriverToUse = botDriverToUse }

    override fun existingPatientInfoLegacy(existingPatientInfoLegacy: ExistingPatientInfoLegacy?) =
        apply { this.existingPatientInfoLegacy = existingPatientInfoLegacy }

    override fun existingPatientInfo(existingPatientInfo: ExistingPatientInfo?) = apply { this.existingPatientInfo = existingPatientInfo }

    override fun termsInfo(termsInfo: TermsInfo?) = apply { this.termsInfo = termsInfo }

    override fun covidSymptomChecker(covidSymptomChecker: CovidSymptomChecker?) = apply { this.covidSymptomChecker = covidSymptomChecker }

    override fun enableDtcAutoRenewal2020(enableDtcAutoRenewal2020: Boolean) =
        apply { this.enableDtcAutoRenewal2020 = enableDtcAutoRenewal2020 }

    override fun enablePlanTypeExpansion(enablePlanTypeExpansion: Boolean) = apply { this.enablePlanTypeExpansion = enablePlanTypeExpansion }

    override fun enableBswOnboarding(enableBswOnboarding: Boolean) = apply { this.enableBswOnboarding = enableBswOnboarding }

    override fun parentComponent(component: BotBuilder.ParentComponent) = apply { this.parentComponent = component }

    /**
     * Passes each collected value straight to the private constructor, so the argument order must
     * match the constructor's.
     */
    override fun build(): BotBuilder.Component = DaggerBotBuilder_Component(
        parentComponent, view, interactor, botDriverToUse, existingPatientInfo, existingPatientInfoLegacy, termsInfo,
        covidSymptomChecker, enableDtcAutoRenewal2020, enablePlanTypeExpansion, enableBswOnboarding)
  }

  companion object {
    @JvmStatic
    fun builder(): BotBuilder.Component.Builder = Builder()
  }
}
