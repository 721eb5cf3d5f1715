/*
 * Builds a fully wired OnboardingBotDriver for Dagger each time get() is called. The constructor
 * only stores one Provider per dependency, and get() resolves all of them. It then constructs the
 * driver, creating a DtcPlanServiceImpl over the plan API target and an OnboardingEventEmitter
 * over the analytics service inline rather than taking them from the graph. Some steps can only
 * run once the driver exists, so they follow its construction: the page listener builders are
 * assigned, and the driver is handed to BotBuilder.Module.onboardingDriver. Only after that is it
 * returned.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.content.Context

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.target.DtcPlanApiTarget
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.CovidSymptomChecker
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.DtcPlanServiceImpl
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.analytics.OnboardingEventEmitter
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageBuilder
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.ReferralCodeService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.terms.TermsInfo

import dagger.internal.Factory

import javax.inject.Provider

public class `BotBuilder_Module_Companion_OnboardingDriver$core_standardReleaseFactory` : Factory<OnboardingBotDriver> {
  /**
   * Each dependency is held as an unresolved Provider, so building this factory creates nothing;
   * objects are obtained only when get() calls the providers.
   */
  @JvmField
  public val botInteractorProvider: Provider<BotInteractor>

  @JvmField
  public val contextProvider: Provider<Context>

  /**
   * The analytics instance resolved in get() is used twice: it goes to the driver directly and
   * into the OnboardingEventEmitter built alongside it, so both see the same object within one
   * get() call.
   */
  @JvmField
  public val analyticsServiceProvider: Provider<AnalyticsService>

  @JvmField
  public val appsFlyerServiceProvider: Provider<AppsFlyerService>

  @JvmField
  public val botPageConfirmCoverageBuilderProvider: Provider<BotPageConfirmCoverageBuilder>

  @JvmField
  public val botPageReviewBenefitsBuilderProvider: Provider<BotPageReviewBenefitsBuilder>

  @JvmField
  public val createProfileBuilderProvider: Provider<CreateProfileBuilder>

  @JvmField
  public val dtcBenefitDetailsBuilderProvider: Provider<DtcBenefitDetailsBuilder>

  /**
   * The driver never receives this target directly; get() wraps what it returns in a new
   * DtcPlanServiceImpl, so the driver sees only the plan service.
   */
  @JvmField
  public val dtcPlanApiTargetProvider: Provider<DtcPlanApiTarget>

  @JvmField
  public val emailSearchBuilderProvider: Provider<EmailSearchBuilder>

  @JvmField
  public val botPagePromptBuilderProvider: Provider<BotPagePromptBuilder>

  @JvmField
  public val preferredNameBuilderProvider: Provider<PreferredNameBuilder>

  @JvmField
  public val loaderInputBuilderProvider: Provider<LoaderInputBuilder>

  @JvmField
  public val paymentOptionsBuilderProvider: Provider<PaymentOptionsBuilder>

  @JvmField
  public val paymentSummaryBuilderProvider: Provider<PaymentSummaryBuilder>

  @JvmField
  public val referralCodeServiceProvider: Provider<ReferralCodeService>

  @JvmField
  public val onboardingHeaderBarBuilderProvider: Provider<OnboardingHeaderBarBuilder>

  @JvmField
  public val onboardingEligibilityProvider: Provider<OnboardingEligibility>

  @JvmField
  public val onboardingProfileServiceProvider: Provider<OnboardingProfileService>

  /**
   * The listener the driver reports onboarding outcomes to is taken from the graph here, not from
   * the driver's own inner classes.
   */
  @JvmField
  public val onboardingListenerProvider: Provider<OnboardingBotDriver.Listener>

  @JvmField
  public val primaryMemberDateOfBirthBuilderProvider: Provider<PrimaryMemberDateOfBirthBuilder>

  @JvmField
  public val intentLauncherProvider: Provider<IntentLauncher>

  /**
   * This provider and the ones for the legacy info, terms and COVID checker feed locals declared
   * nullable in get(), so they may supply null and the driver receives it unchanged.
   */
  @JvmField
  public val existingPatientInfoProvider: Provider<ExistingPatientInfo>

  @JvmField
  public val existingPatientInfoLegacyProvider: Provider<ExistingPatientInfoLegacy>

  @JvmField
  public val termsSeenProvider: Provider<TermsInfo>

  @JvmField
  public val covidSymptomCheckerProvider: Provider<CovidSymptomChecker>

  @JvmField
  public val prepopulationServiceProvider: Provider<PrepopulationService>

  /**
   * This flag and the two below are Provider<Boolean> of identical type and reach the driver as
   * its final three positional arguments, so their order in get() decides which flag the driver
   * sees.
   */
  @JvmField
  public val enableDtcAutoRenewal2020Provider: Provider<Boolean>

  @JvmField
  public val enablePlanTypeExpansionProvider: Provider<Boolean>

  @JvmField
  public val enableBswOnboardingProvider: Provider<Boolean>

  @JvmField
  public val uiNotificationServiceProvider: Provider<UINotificationService>

  /**
   * All parameters are positional, and the three Provider<Boolean> parameters share one type, so
   * swapping two of them still compiles but silently exchanges the feature flags the driver is
   * built with.
   */
  public constructor(
    botInteractorProvider: Provider<BotInteractor>,
    contextProvider: Provider<Context>,
    analyticsServiceProvider: Provider<AnalyticsService>,
    appsFlyerServiceProvider: Provider<AppsFlyerService>,
    botPageConfirmCoverageBuilderProvider: Provider<BotPageConfirmCoverageBuilder>,
    botPageReviewBenefitsBuilderProvider: Provider<BotPageReviewBenefitsBuilder>,
    createProfileBuilderProvider: Provider<CreateProfileBuilder>,
    dtcBenefitDetailsBuilderProvider: Provider<DtcBenefitDetailsBuilder>,
    dtcPlanApiTargetProvider: Provider<DtcPlanApiTarget>,
    emailSearchBuilderProvider: Provider<EmailSearchBuilder>,
    botPagePromptBuilderProvider: Provider<BotPagePromptBuilder>,
    preferredNameBuilderProvider: Provider<PreferredNameBuilder>,
    loaderInputBuilderProvider: Provider<LoaderInputBuilder>,
    paymentOptionsBuilderProvider: Provider<PaymentOptionsBuilder>,
    paymentSummaryBuilderProvider: Provider<PaymentSummaryBuilder>,
    referralCodeServiceProvider: Provider<ReferralCodeService>,
    onboardingHeaderBarBuilderProvider: Provider<OnboardingHeaderBarBuilder>,
    onboardingEligibilityProvider: Provider<OnboardingEligibility>,
    onboardingProfileServiceProvider: Provider<OnboardingProfileService>,
    onboardingListenerProvider: Provider<OnboardingBotDriver.Listener>,
    primaryMemberDateOfBirthBuilderProvider: Provider<PrimaryMemberDateOfBirthBuilder>,
    intentLauncherProvider: Provider<IntentLauncher>,
    existingPatientInfoProvider: Provider<ExistingPatientInfo>,
    existingPatientInfoLegacyProvider: Provider<ExistingPatientInfoLegacy>,
    termsSeenProvider: Provider<TermsInfo>,
    covidSymptomCheckerProvider: Provider<CovidSymptomChecker>,
    prepopulationServiceProvider: Provider<PrepopulationService>,
    enableDtcAutoRenewal2020Provider: Provider<Boolean>,
    enablePlanTypeExpansionProvider: Provider<Boolean>,
    enableBswOnboardingProvider: Provider<Boolean>,
    uiNotificationServiceProvider: Provider<UINotificationService>
  ) {
    // Assignment only; no provider is invoked during construction, so a provider that fails or is
    // expensive does so at the first get() call, not here.
    this.botInteractorProvider = botInteractorProvider
    this.contextProvider = contextProvider
    this.analyticsServiceProvider = analyticsServiceProvider
    this.appsFlyerServiceProvider = appsFlyerServiceProvider
    this.botPageConfirmCoverageBuilderProvider = botPageConfirmCoverageBuilderProvider
    this.botPageReviewBenefitsBuilderProvider = botPageReviewBenefitsBuilderProvider
    this.createProfileBuilderProvider = createProfileBuilderProvider
    this.dtcBenefitDetailsBuilderProvider = dtcBenefitDetailsBuilderProvider
    this.dtcPlanApiTargetProvider = dtcPlanApiTargetProvider
    this.emailSearchBuilderProvider = emailSearchBuilderProvider
    this.botPagePromptBuilderProvider = botPagePromptBuilderProvider
    this.preferredNameBuilderProvider = preferredNameBuilderProvider
    this.loaderInputBuilderProvider = loaderInputBuilderProvider
    this.paymentOptionsBuilderProvider = paymentOptionsBuilderProvider
    this.paymentSummaryBuilderProvider = paymentSummaryBuilderProvider
    this.referralCodeServiceProvider = referralCodeServiceProvider
    this.onboardingHeaderBarBuilderProvider = onboardingHeaderBarBuilderProvider
    this.onboardingEligibilityProvider = onboardingEligibilityProvider
    this.onboardingProfileServiceProvider = onboardingProfileServiceProvider
    this.onboardingListenerProvider = onboardingListenerProvider
    this.primaryMemberDateOfBirthBuilderProvider = primaryMemberDateOfBirthBuilderProvider
    this.intentLauncherProvider = intentLauncherProvider
    this.existingPatientInfoProvider = existingPatientInfoProvider
    this.existingPatientInfoLegacyProvider = existingPatientInfoLegacyProvider
    this.termsSeenProvider = termsSeenProvider
    this.covidSymptomCheckerProvider = covidSymptomCheckerProvider
    this.prepopulationServiceProvider = prepopulationServiceProvider
    this.enableDtcAutoRenewal2020Provider = enableDtcAutoRenewal2020Provider
    this.enablePlanTypeExpansionProvider = enablePlanTypeExpansionProvider
    this.enableBswOnboardingProvider = enableBswOnboardingProvider
    this.uiNotificationServiceProvider = uiNotificationServiceProvider
  }

  /**
   * Each call resolves every provider, builds a new OnboardingBotDriver, finishes wiring it, and
   * returns that same instance; nothing is cached in this factory between calls.
   */
  public override fun `get`(): OnboardingBotDriver {
    // Providers are resolved in field order, which differs from the driver constructor's argument
    // order below; resolution order and argument order are independent, so reordering these lines
    // does not change what the driver receives.
    val botInteractor: BotInteractor = botInteractorProvider.get()
    val context: Context = contextProvider.get()
    val analyticsService: AnalyticsService = analyticsServiceProvider.get()
    val appsFlyerService: AppsFlyerService = appsFlyerServiceProvider.get()
    val botPageConfirmCoverageBuilder: BotPageConfirmCoverageBuilder =
        botPageConfirmCoverageBuilderProvider.get()
    val botPageReviewBenefitsBuilder: BotPageReviewBenefitsBuilder =
        botPageReviewBenefitsBuilderProvider.get()
    val createProfileBuilder: CreateProfileBuilder = createProfileBuilderProvider.get()
    val dtcBenefitDetailsBuilder: DtcBenefitDetailsBuilder = dtcBenefitDetailsBuilderProvider.get()
    val dtcPlanApiTarget: DtcPlanApiTarget = dtcPlanApiTargetProvider.get()
    val emailSearchBuilder: EmailSearchBuilder = emailSearchBuilderProvider.get()
    val botPagePromptBuilder: BotPagePromptBuilder = botPagePromptBuilderProvider.get()
    val preferredNameBuilder: PreferredNameBuilder = preferredNameBuilderProvider.get()
    val loaderInputBuilder: LoaderInputBuilder = loaderInputBuilderProvider.get()
    val paymentOptionsBuilder: PaymentOptionsBuilder = paymentOptionsBuilderProvider.get()
    val paymentSummaryBuilder: PaymentSummaryBuilder = paymentSummaryBuilderProvider.get()
    val referralCodeService: ReferralCodeService = referralCodeServiceProvider.get()
    val onboardingHeaderBarBuilder: OnboardingHeaderBarBuilder =
        onboardingHeaderBarBuilderProvider.get()
    val onboardingEligibility: OnboardingEligibility = onboardingEligibilityProvider.get()
    val onboardingProfileService: OnboardingProfileService = onboardingProfileServiceProvider.get()
    val onboardingListener: OnboardingBotDriver.Listener = onboardingListenerProvider.get()
    val primaryMemberDateOfBirthBuilder: PrimaryMemberDateOfBirthBuilder =
        primaryMemberDateOfBirthBuilderProvider.get()
    val intentLauncher: IntentLauncher = intentLauncherProvider.get()
    // These four locals are nullable while the rest are declared non-null, matching the nullable
    // parameters the driver accepts for existing patient info, its legacy form, terms seen and the
    // COVID checker.
    val existingPatientInfo: ExistingPatientInfo? = existingPatientInfoProvider.get()
    val existingPatientInfoLegacy: ExistingPatientInfoLegacy? = existingPatientInfoLegacyProvider.get()
    val termsSeen: TermsInfo? = termsSeenProvider.get()
    val covidSymptomChecker: CovidSymptomChecker? = covidSymptomCheckerProvider.get()
    val prepopulationService: PrepopulationService = prepopulationServiceProvider.get()
    // The flags are resolved once per get() and passed by value, so the driver keeps the values
    // read at construction time.
    val enableDtcAutoRenewal2020: Boolean = enableDtcAutoRenewal2020Provider.get()
    val enablePlanTypeExpansion: Boolean = enablePlanTypeExpansionProvider.get()
    val enableBswOnboarding: Boolean = enableBswOnboardingProvider.get()
    val uiNotificationService: UINotificationService = uiNotificationServiceProvider.get()
    // Arguments follow the driver's parameter list, not the field order: for example
    // onboardingEligibility is fourth and botInteractor is twenty-second, and the two inline
    // objects occupy the plan-service and event-emitter slots, so edits must match by position.
    val driver = OnboardingBotDriver(context, analyticsService, appsFlyerService,
        onboardingEligibility, onboardingProfileService, onboardingListener, botPagePromptBuilder,
        preferredNameBuilder, botPageConfirmCoverageBuilder, botPageReviewBenefitsBuilder,
        createProfileBuilder, dtcBenefitDetailsBuilder, DtcPlanServiceImpl(dtcPlanApiTarget),
        emailSearchBuilder, OnboardingEventEmitter(analyticsService), loaderInputBuilder,
        onboardingHeaderBarBuilder, primaryMemberDateOfBirthBuilder, paymentOptionsBuilder,
        paymentSummaryBuilder, referralCodeService, botInteractor, intentLauncher,
        existingPatientInfo, existingPatientInfoLegacy, termsSeen, uiNotificationService,
        covidSymptomChecker, prepopulationService, enableDtcAutoRenewal2020,
        enablePlanTypeExpansion, enableBswOnboarding)
    // The page listener builders are inner classes bound back to the driver itself.
    driver.botPageConfirmCoverageListenerBuilder = driver.BotPageConfirmCoverageListenerBuilder()
    // All nine listener builders are set before the module call and before return, so any code
    // that reads them from the driver afterward, including the module, finds them assigned.
    driver.botPageReviewBenefitsListenerBuilder = driver.BotPageReviewBenefitsListenerBuilder()
    driver.createProfilelistenerBuilder = driver.CreateProfileListenerBuilder()
    driver.expeditedOnboardingBotPageListenerBuilder =
        driver.ExpeditedOnboardingBotPageListenerBuilder()
    // The property and the inner class differ in name here: dtcBenefitsListenerBuilder holds a
    // DtcBenefitDetailsListenerBuilder.
    driver.dtcBenefitsListenerBuilder = driver.DtcBenefitDetailsListenerBuilder()
    driver.emailSearchListenerBuilder = driver.EmailSearchListenerBuilder()
    driver.primaryMemberDateOfBirthListenerBuilder =
        driver.PrimaryMemberDateOfBirthListenerBuilder()
    driver.paymentOptionsListenerBuilder = driver.PaymentOptionsListenerBuilder()
    driver.paymentSummaryListenerBuilder = driver.PaymentSummaryListenerBuilder()
    // The coverage-check builders for onboarding and for renewal are set by the module.
    BotBuilder.Module.onboardingDriver(driver)
    // The returned object is the one passed to the module call above, so whatever the module set
    // on it is already in place for the caller.
    return driver
  }
}
