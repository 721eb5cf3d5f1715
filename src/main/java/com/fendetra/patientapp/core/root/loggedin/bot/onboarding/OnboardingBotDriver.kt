package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.analytics.OnboardingEventEmitter
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.ReferralCodeService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject

/**
 * Drives the onboarding bot pages and keeps the state gathered along the way: first name,
 * eligibility requests and the chosen DTC plan. The three enable flags are fixed when the driver
 * is built.
 */
class OnboardingBotDriver(

    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val appsFlyerService: AppsFlyerService,
    private val onboardingEligibility: OnboardingEligibility,
    private val onboardingProfileService: OnboardingProfileService,
    private val listener: Listener,

    private val botPagePromptBuilder: BotPagePromptBuilder,
    private val preferredNameBuilder: PreferredNameBuilder,

    private val botPageConfirmCoverageBuilder: BotPageConfirmCoverageBuilder,
    private val botPageReviewBenefitsBuilder: BotPageReviewBenefitsBuilder,
    private val createProfileBuilder: CreateProfileBuilder,
    private val dtcBenefitsBuilder: DtcBenefitDetailsBuilder,
    private val dtcPlanService: DtcPlanService,
    private val emailSearchBuilder: EmailSearchBuilder,
    private val eventEmitter: OnboardingEventEmitter,
    private val loaderInputBuilder: LoaderInputBuilder,
    private val onboardingHeaderBarBuilder: OnboardingHeaderBarBuilder,
    private val primaryMemberDateOfBirthBuilder: PrimaryMemberDateOfBirthBuilder,
    private val paymentOptionsBuilder: PaymentOptionsBuilder,
    private val paymentSummaryBuilder: PaymentSummaryBuilder,
    private val referralCodeService: ReferralCodeService,
    private val scopeProvider: LifecycleScopeProvider<*>,
    private val intentLauncher: IntentLauncher,

    private val existingPatientInfo: ExistingPatientInfo?,
    private val existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
    private val termsSeen: TermsInfo?,
    private val uiNotificationService: UINotificationService,
    private val covidSymptomChecker: CovidSymptomChecker? = null,

    private val prepopulationService: PrepopulationService,

    private val enableDtcAutoRenewal2020: Boolean,
    private val enablePlanTypeExpansion: Boolean,
    private val enableBswOnboarding: Boolean,

    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val initialPageResults: List<PageResult> = listOf(),
    private val initialDisambiguators: List<AdditionalData> = listOf(),

) : BotDriver {

    // This is the callback the driver uses to report that the flow is over.
    interface Listener {
        fun done(): Unit
    }

    // region data exchange

    private val _page: BehaviorSubject<BotPageModel> = BehaviorSubject.create()
    // BehaviorSubject replays its latest value to each new subscriber and has no value until the
    // first emission.
    private val _header: BehaviorSubject<BotHeaderModel> = BehaviorSubject.create()
    // This stays empty when neither existing info supplies a first name.
    private var firstName: String = ""

    // These requests start as default instances and keep those defaults until they are assigned.
    private var lastSuccessfulEligibilityRequest: EligibilitySearchRequest = EligibilitySearchRequest()
    private var lastSuccessfulEligibilityRequestLegacy: EligibilitySearchRequestLegacy = EligibilitySearchRequestLegacy()
    // This holds NewDtcPlan.EMPTY until checkDtcAvailability succeeds, and a failed lookup leaves
    // it unchanged.
    private var selectedDtcPlan: OfferedDtcPlan = NewDtcPlan.EMPTY
    private var planId: String = ""

    // endregion

    // region initialization

    init {
        // The legacy info is applied after this line, so when both infos carry a first name,
        // setFirstName is called twice and the legacy value is passed last.
        existingPatientInfo?.firstName?.let { firstName -> setFirstName(firstName) }
        existingPatientInfoLegacy?.firstName?.let { firstName -> setFirstName(firstName) }
    }

    // endregion

    // region listener builders

    private lateinit var botPageConfirmCoverageListenerBuilder: BotPageConfirmCoverageListenerBuilder
    // These lateinit builders must be assigned before use. Reading one earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var botPageReviewBenefitsListenerBuilder: BotPageReviewBenefitsListenerBuilder
    // This builder receives both the current and the legacy request and result types, so callers
    // must supply both even when only one applies.
    private lateinit var checkForCoverageOnboardingListenerBuilder: (
        EligibilitySearchRequestLegacy,
        EligibilitySearchRequest,
        List<PageResult>,
        Single<OnboardingEligibilityResult>,
        Single<OnboardingEligibilityResultLegacy>,
        BotPageInputStatusListener
    ) -> LoaderInputInteractor.Listener
    // Unlike the onboarding variant, this one takes no requests and no input status listener.
    private lateinit var checkForCoverageRenewalListenerBuilder: (
        List<PageResult>,
        Single<OnboardingEligibilityResult>,
        Single<OnboardingEligibilityResultLegacy>
    ) -> LoaderInputInteractor.Listener
    private lateinit var createProfilelistenerBuilder: CreateProfileListenerBuilder
    private lateinit var dtcBenefitsListenerBuilder: DtcBenefitDetailsListenerBuilder
    private lateinit var emailSearchListenerBuilder: EmailSearchListenerBuilder
    private lateinit var expeditedOnboardingBotPageListenerBuilder: ExpeditedOnboardingBotPageListenerBuilder
    private lateinit var paymentOptionsListenerBuilder: PaymentOptionsListenerBuilder
    private lateinit var paymentSummaryListenerBuilder: PaymentSummaryListenerBuilder
    private lateinit var primaryMemberDateOfBirthListenerBuilder: PrimaryMemberDateOfBirthListenerBuilder

    inner class BotPageConfirmCoverageListenerBuilder

    inner class BotPageReviewBenefitsListenerBuilder {
        /**
         * Every call creates a new listener bound to the given results. Nothing is cached between
         * calls.
         */
        fun build(pageResults: List<PageResult>, pageResultOnCompletion: PageResult): BotPageReviewBenefitsListener {
            return BotPageReviewBenefitsListener(pageResults, pageResultOnCompletion)
        }
    }

    inner class CreateProfileListenerBuilder

    inner class DtcBenefitDetailsListenerBuilder

    inner class PaymentOptionsListenerBuilder

    inner class ExpeditedOnboardingBotPageListenerBuilder

    inner class PaymentSummaryListenerBuilder

    inner class PrimaryMemberDateOfBirthListenerBuilder

    inner class EmailSearchListenerBuilder

    // endregion

    // region page navigation

    // Looks up the DTC plan the user is eligible for, then continues with the given page results
    fun checkDtcAvailability(pageResults: List<PageResult>, inputStatusListener: BotPageInputStatusListener) {
        // doOnSuccess runs before subscribe's success callback, so the input is marked complete
        // before selectedDtcPlan is assigned and navigation starts. On error, neither happens, and
        // ON_ERROR_MISSING passes the error to RxJava's global error handler wrapped as
        // OnErrorNotImplementedException.
        dtcPlanService.getEligibleDtcPlan(this.enableDtcAutoRenewal2020)
            .observeOn(mainThreadScheduler)
            .doOnSuccess { inputStatusListener.onInputComplete() }
            .subscribe({ dtcPlan ->
                selectedDtcPlan = dtcPlan
                // selectedDtcPlan is assigned on the line above, so navigation runs with the plan
                // just fetched. Because of observeOn, both the assignment and the navigation run
                // on mainThreadScheduler.
                navigateToNextPage(pageResults)
            }, Functions.ON_ERROR_MISSING)
    }

    // endregion

}
