/*
 * Builds the bot screen's RIB. It inflates the view, creates a fresh interactor, and hands both to
 * a Dagger component along with the per-launch inputs: the driver choice, optional patient, terms
 * and symptom-checker data, and three feature flags. The component's graph then yields the router.
 * The module gives each onboarding page its builder with an empty parent component and exposes
 * listener objects that are inner classes of that same interactor. The component also implements
 * the header, page and custom-tab builders' parent interfaces, so it is passed to them directly as
 * their dependency.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.di.LoggerTag
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botheader.BotHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.CovidSymptomChecker
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OnboardingBotDriver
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
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named

class BotBuilder(
    dependency: ParentComponent,
) : ViewBuilder<BotView, BotRouter, BotBuilder.ParentComponent>(dependency) {

  /**
   * Inflates with attachToRoot false so the router decides when the view joins the hierarchy. The
   * cast throws if the layout's root is not a BotView.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotView {
    return inflater.inflate(R.layout._986c_bot, parentViewGroup, false) as BotView
  }

  /**
   * The optional data arguments default to null and are bound into the graph as nullable values.
   * The three flags have no default, so every caller must choose each one explicitly.
   */
  fun build(parentViewGroup: ViewGroup,
            driver : BotDriverToUse,
            existingPatientInfo : ExistingPatientInfo? = null,
            existingPatientInfoLegacy : ExistingPatientInfoLegacy? = null,
            covidSymptomChecker: CovidSymptomChecker? = null,
            enableDtcAutoRenewal2020: Boolean,
            enablePlanTypeExpansion: Boolean,
            enableBswOnboarding: Boolean,
            termsInfo: TermsInfo? = null): BotRouter {
    // ViewBuilder.createView inflates through inflateView above, using the parent's context.
    val view = createView(parentViewGroup)
    // The interactor is created here and bound as an instance rather than built by Dagger. That
    // way every listener provider below wraps this exact object.
    val interactor = BotInteractor()
    // parentComponent must be supplied or the generated builder's build() fails. The remaining
    // calls bind each argument as an instance in the graph.
    return DaggerBotBuilder_Component.builder()
        .parentComponent(dependency)
        .interactor(interactor)
        .view(view)
        .existingPatientInfoLegacy(existingPatientInfoLegacy)
        .existingPatientInfo(existingPatientInfo)
        .termsInfo(termsInfo)
        .covidSymptomChecker(covidSymptomChecker)
        .enableDtcAutoRenewal2020(enableDtcAutoRenewal2020)
        .enablePlanTypeExpansion(enablePlanTypeExpansion)
        .enableBswOnboarding(enableBswOnboarding)
        .botDriverToUse(driver)
        .build()
        .botRouter()
  }

  /**
   * Providers live in a companion object marked as a module, so Dagger calls them statically
   * without ever creating a Module instance.
   */
  @dagger.Module
  abstract class Module {

    @dagger.Module
    companion object {
      /**
       * This and the following page-builder providers are unscoped, so each injection gets a new
       * builder. The empty anonymous parent components mean these builders take nothing from the
       * bot graph.
       */
      @Provides
      fun botPageConfirmCoverageBuilder(): BotPageConfirmCoverageBuilder =
          BotPageConfirmCoverageBuilder(object : BotPageConfirmCoverageBuilder.ParentComponent {})

      @Provides
      fun botPagePromptBuilder(): BotPagePromptBuilder =
          BotPagePromptBuilder(object : BotPagePromptBuilder.ParentComponent {})

      @Provides
      fun botPageReviewBenefitsBuilder(): BotPageReviewBenefitsBuilder =
          BotPageReviewBenefitsBuilder(object : BotPageReviewBenefitsBuilder.ParentComponent {})

      @Provides
      fun createProfileBuilder(): CreateProfileBuilder =
          CreateProfileBuilder(object : CreateProfileBuilder.ParentComponent {})

      @Provides
      fun dtcBenefitDetailsBuilder(): DtcBenefitDetailsBuilder =
          DtcBenefitDetailsBuilder(object : DtcBenefitDetailsBuilder.ParentComponent {})

      @Provides
      fun emailSearchBuilder(): EmailSearchBuilder =
          EmailSearchBuilder(object : EmailSearchBuilder.ParentComponent {})

      @Provides
      fun loaderInputBuilder(): LoaderInputBuilder =
          LoaderInputBuilder(object : LoaderInputBuilder.ParentComponent {})

      @Provides
      fun onboardingHeaderBarBuilder(): OnboardingHeaderBarBuilder =
          OnboardingHeaderBarBuilder(object : OnboardingHeaderBarBuilder.ParentComponent {})

      @Provides
      fun paymentOptionsBuilder(): PaymentOptionsBuilder =
          PaymentOptionsBuilder(object : PaymentOptionsBuilder.ParentComponent {})

      @Provides
      fun paymentSummaryBuilder(): PaymentSummaryBuilder =
          PaymentSummaryBuilder(object : PaymentSummaryBuilder.ParentComponent {})

      @Provides
      fun preferredNameBuilder(): PreferredNameBuilder =
          PreferredNameBuilder(object : PreferredNameBuilder.ParentComponent {})

      @Provides
      fun primaryMemberDateOfBirthBuilder(): PrimaryMemberDateOfBirthBuilder =
          PrimaryMemberDateOfBirthBuilder(object : PrimaryMemberDateOfBirthBuilder.ParentComponent {})

      // Hands the onboarding driver the factories for its coverage check listeners
      @Provides
      @BotScope
      fun onboardingDriver(driver: OnboardingBotDriver): BotDriver {
        // The lambda receives legacyRequest before request, but the inner-class constructor takes
        // request first. The lambda swaps the first two arguments and passes the other four
        // through in order.
        driver.checkForCoverageOnboardingListenerBuilder =
            { legacyRequest, request, pageResults, legacyResponse, response, inputStatusListener ->
              driver.CheckForCoverageOnboardingListener(
                  request, legacyRequest, pageResults, legacyResponse, response, inputStatusListener)
            }
        // A bound constructor reference works here because its parameters line up with the
        // property's function type. Each listener it creates is tied to this driver instance.
        driver.checkForCoverageRenewalListenerBuilder = driver::CheckForCoverageRenewalListener
        return driver
      }

      /**
       * Scoped, so one router per component. The component itself becomes the dependency of the
       * header, page and custom-tab builders, which only works because Component extends their
       * ParentComponent interfaces.
       */
      @Provides
      @BotScope
      internal fun router(component: Component, view: BotView, interactor: BotInteractor): BotRouter =
          BotRouter(view, interactor, component,
              BotHeaderBuilder(component), BotPageBuilder(component), ChromeCustomTabBuilder(component))

      /**
       * Qualified with LoggerTag so this String does not clash with other String bindings. Its
       * value is the interactor's simple class name.
       */
      @Provides
      @BotScope
      @LoggerTag
      internal fun loggerTag(): String {
        return BotInteractor::class.java.simpleName
      }

      /**
       * Unscoped: every injection creates a new inner listener, and all of them point at the same
       * interactor.
       */
      @Provides
      internal fun BotPageListListener(interactor: BotInteractor) = interactor.BotPageListListener()

      /**
       * Scoped, unlike its neighbours, so every consumer in one graph shares a single
       * DriverListener.
       */
      @Provides
      @BotScope
      internal fun OnboadingListener(interactor: BotInteractor): BotInteractor.DriverListener {
          return interactor.DriverListener()
      }

      /**
       * Unscoped like the page-list listener: each injection gets a new inner instance of the same
       * interactor.
       */
      @Provides
      internal fun ChromeCustomTabListener(botInteractor: BotInteractor): BotInteractor.ChromeCustomTabListener {
          return botInteractor.ChromeCustomTabListener()
      }
    }
  }

  /**
   * Bound into the graph through botDriverToUse, so injected classes can read which driver the
   * caller asked for.
   */
  enum class BotDriverToUse {
    ONBOARDING_BOT_DRIVER,
    FIXUP_BOT_DRIVER
  }

  /**
   * The only thing the parent RIB must supply. Because it is a component dependency, botListener
   * becomes injectable throughout the bot graph.
   */
  interface ParentComponent {
    val botListener: BotInteractor.Listener
  }

  /**
   * BotScope ties every scoped provider's instance to one component, and each build() call creates
   * a new component.
   */
  @BotScope
  @dagger.Component(
      modules = [Module::class, SchedulersModule::class, ActivityModule::class],
      dependencies = [ParentComponent::class]
  )
  interface Component :
      InteractorBaseComponent<BotInteractor>,
      BotHeaderBuilder.ParentComponent,
      BotPageBuilder.ParentComponent,
      ChromeCustomTabBuilder.ParentComponent {

    /**
     * Returns the scoped router from the module, so repeated calls on one component give the same
     * object.
     */
    fun botRouter(): BotRouter

    @dagger.Component.Builder
    interface Builder {
      @BindsInstance
      fun interactor(interactor: BotInteractor): Builder

      @BindsInstance
      fun view(view: BotView): Builder

      @BindsInstance
      fun botDriverToUse(botDriverToUse: BotDriverToUse): Builder

      @BindsInstance
      fun existingPatientInfoLegacy(existingPatientInfoLegacy: ExistingPatientInfoLegacy?): Builder

      @BindsInstance
      fun existingPatientInfo(existingPatientInfo: ExistingPatientInfo?): Builder

      @BindsInstance
      fun termsInfo(termsInfo: TermsInfo?): Builder

      @BindsInstance
      fun covidSymptomChecker(covidSymptomChecker: CovidSymptomChecker?): Builder

      /**
       * The three Boolean bindings are distinguished only by these Named qualifiers, so an
       * injection point must use the identical name string to get the right flag.
       */
      @BindsInstance
      fun enableDtcAutoRenewal2020(
          @Named("enableDtcAutoRenewal2020") enableDtcAutoRenewal2020: Boolean): Builder

      @BindsInstance
      fun enablePlanTypeExpansion(@Named("enablePlanTypeExpansion") enablePlanTypeExpansion: Boolean): Builder

      @BindsInstance
      fun enableBswOnboarding(@Named("enableBswOnboarding") enableBswOnboarding: Boolean): Builder

      /**
       * Not a BindsInstance method: the parent is registered as a component dependency, so its
       * provision methods are exported rather than the object itself being injectable.
       */
      fun parentComponent(component: ParentComponent): Builder

      fun build(): Component
    }
  }
}
