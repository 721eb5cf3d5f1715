/*
 * Runs the onboarding chat bot over a growing list of page results: each user action appends a
 * PageResult, getNextStep maps the list (mostly its last entry) to the next BotPageModel, and
 * showBotPage pushes that page and a header into subjects the bot UI observes. Eligibility search
 * responses come in a current and a legacy form, chosen by enablePlanTypeExpansion. They are
 * routed through processEligibilityResponse or its legacy twin, which ask for last four SSN
 * digits, primary member date of birth and sponsor email one at a time before offering a matched
 * plan. Inner listener classes receive callbacks from the page builders, update shared state such
 * as firstName, the last successful eligibility request and the selected DTC plan, and then call
 * back into getNextStep. Going back re-evaluates the list without its last result, and the flow
 * ends when DONE reaches getNextStep or the close button is pressed.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData.LAST_4_SSN
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData.PRIMARY_DOB
import com.fendetra.patientapp.core.network.model.eligibility.DtcPlan
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.HsaPlan
import com.fendetra.patientapp.core.network.model.eligibility.PlanType
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.network.model.eligibility.PpoPlan
import com.fendetra.patientapp.core.network.model.eligibility.VipTrialPlan
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.network.model.subscription.PlanType as SubscriptionPlanType
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardFormType
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameFormType
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.analytics.OnboardingEventEmitter
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.Finish
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.noMatchFinal
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.noMatchLinkRedeemed
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.noMatchRetryAttempt
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.OfferDTC
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.Retry
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar.OnboardingHeaderBarInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.pagemodel.BotPageInputPrompt
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder.OfferButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder.ReviewBenefitsParams
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.GoToNextPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.LoadProfile
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.WelcomeBotPageModels
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.WelcomePage
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.PaymentSourceStatus
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.ReferralCodeService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.fendetra.patientapp.core.util.centsToPriceFormat
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject


/**
 * Many page models carry an input builder lambda that runs only when the UI builds that page's
 * input view, so values such as lastSuccessfulEligibilityRequest, planId and selectedDtcPlan are
 * often read at that moment rather than when the model is created. The lateinit listener builders
 * below must be assigned after construction and before any page that reads them is built.
 * initialPageResults lets start resume partway: an empty list begins at the welcome or renewal
 * pages, while a list ending in NO_MATCH opens on a no-match page.
 */
class OnboardingBotDriver(

    val context: Context,
    val analyticsService: AnalyticsService,
    private val appsFlyerService: AppsFlyerService,
    val onboardingEligibility: OnboardingEligibility,
    private val onboardingProfileService: OnboardingProfileService,
    val listener: Listener,

    val botPagePromptBuilder: BotPagePromptBuilder,
    val preferredNameBuilder: PreferredNameBuilder,

    private val botPageConfirmCoverageBuilder: BotPageConfirmCoverageBuilder,
    val botPageReviewBenefitsBuilder: BotPageReviewBenefitsBuilder,
    val createProfileBuilder: CreateProfileBuilder,
    val dtcBenefitsBuilder: DtcBenefitDetailsBuilder,
    private val dtcPlanService: DtcPlanService,
    private val emailSearchBuilder: EmailSearchBuilder,
    private val eventEmitter: OnboardingEventEmitter,
    val loaderInputBuilder: LoaderInputBuilder,
    val onboardingHeaderBarBuilder: OnboardingHeaderBarBuilder,
    private val primaryMemberDateOfBirthBuilder: PrimaryMemberDateOfBirthBuilder,
    private val paymentOptionsBuilder: PaymentOptionsBuilder,
    private val paymentSummaryBuilder: PaymentSummaryBuilder,
    val referralCodeService: ReferralCodeService,
    private val scopeProvider: LifecycleScopeProvider<*>,
    private val intentLauncher: IntentLauncher,

    private val existingPatientInfo: ExistingPatientInfo?,
    private val existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
    val termsSeen: TermsInfo?,
    val uiNotificationService: UINotificationService,
    private val covidSymptomChecker: CovidSymptomChecker? = null,

    val prepopulationService: PrepopulationService,

    private val enableDtcAutoRenewal2020: Boolean,
    val enablePlanTypeExpansion: Boolean,
    val enableBswOnboarding: Boolean,

    val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val initialPageResults: List<PageResult> = listOf(),
    private val initialDisambiguators: List<AdditionalData> = listOf(),

) : BotDriver {

    // Receives the single end-of-flow signal: done is called when a DONE result reaches
    // getNextStep, when the close-button header is pressed, when a Finish no-match page's primary
    // button is used, and when start has nothing to show.
    interface Listener {
        fun done(): Unit
    }

    // region data exchange

    private val _page: BehaviorSubject<BotPageModel> = BehaviorSubject.create()
    // Both streams are BehaviorSubjects, so a UI that subscribes late still gets the current page
    // and header; presentationStateUpdated also reads _header.value to keep the current bar
    // builder when only the indicator changes.
    private val _header: BehaviorSubject<BotHeaderModel> = BehaviorSubject.create()
    // Greeting name used in many bot messages; empty until set by init, by the preferred name
    // page, or by profile creation, and CreateProfileListener fills it only while it is still
    // empty.
    private var firstName: String = ""

    // Last eligibility request that got a response on the current API. It feeds the renewal
    // coverage check and the review-benefits pages. Disambiguator listeners overwrite it before
    // reprocessing, a redeemed link that finds no plan clears its specialAccessToken, and the
    // no-match secondary action resets it to a fresh default.
    var lastSuccessfulEligibilityRequest: EligibilitySearchRequest = EligibilitySearchRequest()
    // Legacy counterpart of the request above; its token is cleared when a secret code finds no
    // VipTrialPlan, and it is reset together with the current one on the no-match secondary
    // action.
    var lastSuccessfulEligibilityRequestLegacy: EligibilitySearchRequestLegacy = EligibilitySearchRequestLegacy()
    // Starts as NewDtcPlan.EMPTY. The pricing pages for GET_DTC_FIRST_TIME and
    // GET_DTC_PRIOR_SUBSCRIBER and the payment options and summary pages read it, so it has to
    // hold the offered plan before those pages are built.
    var selectedDtcPlan: OfferedDtcPlan = NewDtcPlan.EMPTY
    // Passed as the plan id into current-API review-benefits pages; the VipMatch page copies it
    // into a local before its lambda is created, while the HSA, PPO and commercial pages read the
    // field when their input is built.
    private var planId: String = ""

    // endregion

    // region initialization

    init {
        // Both lookups run in this order, so if both patient info objects carry a first name the
        // legacy one wins; with neither, firstName stays empty.
        existingPatientInfo?.firstName?.let { firstName -> setFirstName(firstName) }
        existingPatientInfoLegacy?.firstName?.let { firstName -> setFirstName(firstName) }
    }

    // endregion

    // region listener builders

    lateinit var botPageConfirmCoverageListenerBuilder: BotPageConfirmCoverageListenerBuilder
    // These builders are assigned from outside after construction and each is read only when a
    // page that needs it is built; reading one before assignment throws
    // UninitializedPropertyAccessException.
    lateinit var botPageReviewBenefitsListenerBuilder: BotPageReviewBenefitsListenerBuilder
    // Takes either the current or the legacy request and result Single, with the unused pair
    // passed as null, plus the page results and the page's input status listener, and returns the
    // loader callbacks for the onboarding coverage check.
    lateinit var checkForCoverageOnboardingListenerBuilder: (
        EligibilitySearchRequestLegacy?,
        EligibilitySearchRequest?,
        List<PageResult>,
        Single<OnboardingEligibilityResult>?,
        Single<OnboardingEligibilityResultLegacy>?,
        BotPageInputStatusListener
    ) -> LoaderInputInteractor.Listener
    // checkForCoverageRenewalModel calls this with exactly one of the two Singles set, depending
    // on enablePlanTypeExpansion, and the other as null.
    lateinit var checkForCoverageRenewalListenerBuilder: (
        List<PageResult>,
        Single<OnboardingEligibilityResult>?,
        Single<OnboardingEligibilityResultLegacy>?
    ) -> LoaderInputInteractor.Listener
    lateinit var createProfilelistenerBuilder: CreateProfileListenerBuilder
    lateinit var dtcBenefitsListenerBuilder: DtcBenefitDetailsListenerBuilder
    lateinit var emailSearchListenerBuilder: EmailSearchListenerBuilder
    lateinit var expeditedOnboardingBotPageListenerBuilder: ExpeditedOnboardingBotPageListenerBuilder
    lateinit var paymentOptionsListenerBuilder: PaymentOptionsListenerBuilder
    lateinit var paymentSummaryListenerBuilder: PaymentSummaryListenerBuilder
    lateinit var primaryMemberDateOfBirthListenerBuilder: PrimaryMemberDateOfBirthListenerBuilder

    // Creates review-benefits callbacks that append pageResultOnCompletion once subscribing
    // finishes, for example PPO_SUBSCRIBED or CARD_ALREADY_ACTIVE_HSA.
    inner class BotPageReviewBenefitsListenerBuilder {
        fun build(pageResults: List<PageResult>, pageResultOnCompletion: PageResult): BotPageReviewBenefitsListener {
            return BotPageReviewBenefitsListener(pageResults, pageResultOnCompletion)
        }
    }

    inner class CreateProfileListenerBuilder {
        fun build(inputStatusListener: BotPageInputStatusListener, pageResults: List<PageResult>) =
            CreateProfileListener(inputStatusListener, pageResults)
    }

    inner class ExpeditedOnboardingBotPageListenerBuilder {
        fun build(partnerUrl: String, pageResults: List<PageResult>, inputStatusListener: BotPageInputStatusListener) =
            ExpeditedOnboardingBotPageListener(partnerUrl, pageResults, inputStatusListener)
    }

    // endregion

    // region page navigation

    // Looks up the DTC plan the user is eligible for, then continues with the given page results
    fun checkDtcAvailability(pageResults: List<PageResult>, inputStatusListener: BotPageInputStatusListener) {
        // doOnSuccess runs before the consumer, so the input stops submitting before the plan is
        // stored and navigation starts. On error, neither happens; the input stops submitting and
        // a generic error banner is shown.
        dtcPlanService.getEligibleDtcPlan(this.enableDtcAutoRenewal2020)
            .observeOn(mainThreadScheduler)
            .doOnSuccess { inputStatusListener.submittingInput(false) }
            .subscribe(DtcPlanResultConsumer(this, pageResults), Consumer<Throwable> {
                inputStatusListener.submittingInput(false)
                uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
            })
    }

    // endregion

    // region pages and navigation

    override val header: Observable<BotHeaderModel>
        get() = _header.hide()

    // hide() hands out a read-only Observable, so only this driver can push pages into the
    // subject.
    override val page: Observable<BotPageModel>
        get() = _page.hide()

    // With an empty initialPageResults list getNextStep picks the first page from the patient
    // info. getNextStep returns null only when the last entry is DONE, and then the listener is
    // told the flow is over.
    override fun start() {
        getNextStep(initialPageResults)?.let { showBotPage(it, null) } ?: listener.done()
    }

    // The when covers all four presentation states as an expression, so adding a state to
    // BotPagePresentationState stops this from compiling until it is mapped to an indicator.
    override fun presentationStateUpdated(presentationState: BotPagePresentationState) {
        val botIndicatorState = when (presentationState) {
            BotPagePresentationState.WILL_PRESENT -> BotIndicatorState.LOADING
            BotPagePresentationState.IS_PRESENTING -> BotIndicatorState.RESTING
            BotPagePresentationState.IS_AWAITING_ACTION -> BotIndicatorState.AWAITING_INPUT
            BotPagePresentationState.IS_TRANSITIONING -> BotIndicatorState.PULSING
        }

        // Rebuilds the header with the new indicator while keeping the bar builder of the latest
        // header; before any header has been pushed, value is null and the header has no bar.
        _header.onNext(
            BotHeaderModel(
                botIndicatorState,
                _header.value?.barBuilder
            )
        )
    }


    /**
     * Picks the next onboarding page from the results gathered so far, or returns null once onboarding is done.
     */
    fun getNextStep(pageResults: List<PageResult>): BotPageModel? {
        // An empty list means nothing has happened yet, so the first page depends on who the
        // patient is rather than on a result; this branch always returns, which keeps
        // pageResults.last() below from running on an empty list.
        if (pageResults.isEmpty()) {
            // The flag chooses which patient info is consulted: with it on only
            // existingPatientInfo counts, with it off only existingPatientInfoLegacy.
            return if (enablePlanTypeExpansion) {
                val existingPatientInfo = existingPatientInfo
                if (existingPatientInfo == null) {
                    // New patients start by entering a preferred name; that page's result,
                    // PREFERRED_NAME_DONE, leads to the personal greeting in the 0 branch below.
                    val params = PreferredNameBuilder.PreferredNameParams(PreferredNameFormType.ONBOARDING, null)
                    BotPageModel("PreferredName",
                            listOf(
                                    context.getString(R.string._986c_onboarding_welcome_one_a),
                                    context.getString(R.string._986c_onboarding_welcome_one_b),
                                    context.getString(R.string._986c_preferred_name_prompt)),
                            PreferredNamePagePrompt(this, params, pageResults))
                } else if (existingPatientInfo.subscription?.plan?.planType == PlanTypeV2.DTC && !existingPatientInfo.hasActiveDtc()) {
                    // A patient whose subscription plan type is DTC but who has no active DTC is
                    // welcomed back and offered the personal plan or a sponsor check; every other
                    // patient with info goes straight to a coverage check.
                    dtcWelcomeBackModel(pageResults)
                } else {
                    checkForCoverageRenewalModel(pageResults)
                }
            } else {
                val existingPatientInfoLegacy = existingPatientInfoLegacy
                if (existingPatientInfoLegacy == null) {
                    when {
                        // A non-null covidSymptomChecker switches the first welcome page to its
                        // COVID variant; the plain page appends WELCOME_ONE_DONE when its button
                        // is pressed.
                        covidSymptomChecker != null -> toBotPageModel(WelcomeBotPageModels.welcomeOneCovid(context), pageResults)
                        else -> toBotPageModel(WelcomePage("WELCOME_ONE",
                                listOf(R.string._986c_onboarding_welcome_one_a, R.string._986c_onboarding_welcome_one_b).map { context.getString(it) },
                                context.getString(R.string._986c_onboarding_welcome_button_nice),
                                null,
                                SecondaryButtonStyle.GREY_BORDER,
                                BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                                GoToNextPage(PageResult.WELCOME_ONE_DONE)), pageResults)
                    }
                } else if (existingPatientInfoLegacy.subscriptionLegacy?.plan?.planType == PlanType.DTC && !existingPatientInfoLegacy.hasActiveDtc()) {
                    dtcWelcomeBackModel(pageResults)
                } else {
                    checkForCoverageRenewalModel(pageResults)
                }
            }
        }

        // Branches on the ordinal of the most recent page result
        return when (pageResults.last().ordinal) {
            // Branches go by PageResult ordinal, so the enum's declaration order is part of this
            // mapping: 0 is PREFERRED_NAME_DONE, 1 WELCOME_ONE_DONE, 2 WELCOME_ONE_COVID_DONE, and
            // so on up to 23 DONE. Inserting or reordering PageResult entries changes which page
            // follows each result without any compile error.
            0 -> {
                when {
                    // After the preferred name, a present covidSymptomChecker shows the COVID
                    // first welcome page; otherwise the second welcome page greets the user by
                    // firstName, which PreferredNameListener has just set.
                    covidSymptomChecker != null -> toBotPageModel(WelcomeBotPageModels.welcomeOneCovid(context), pageResults)
                    else -> toBotPageModel(WelcomePage("WELCOME_TWO",
                            listOf(
                                    context.getString(R.string._986c_welcome_two_nice_to_meet_you, firstName),
                                    context.getString(R.string._986c_onboarding_welcome_two_b)),
                            context.getString(R.string._986c_onboarding_welcome_button_tell_me),
                            null,
                            SecondaryButtonStyle.GREY_BORDER,
                            BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                            GoToNextPage(PageResult.WELCOME_TWO_DONE)), pageResults)
                }
            }
            // WELCOME_ONE_DONE leads to the second welcome page without a name, and its button
            // appends WELCOME_TWO_DONE.
            1 -> toBotPageModel(WelcomePage("WELCOME_TWO",
                    listOf(R.string._986c_onboarding_welcome_two_a, R.string._986c_onboarding_welcome_two_b).map { context.getString(it) },
                    context.getString(R.string._986c_onboarding_welcome_button_tell_me),
                    null,
                    SecondaryButtonStyle.GREY_BORDER,
                    BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                    GoToNextPage(PageResult.WELCOME_TWO_DONE)), pageResults)
            // WELCOME_ONE_COVID_DONE leads to the COVID second welcome page, whose button appends
            // WELCOME_TWO_COVID_DONE.
            2 -> toBotPageModel(WelcomePage("WELCOME_TWO_COVID",
                    listOf(R.string._986c_onboarding_welcome_two_a_covid, R.string._986c_onboarding_welcome_two_b).map { context.getString(it) },
                    context.getString(R.string._986c_onboarding_welcome_button_tell_me),
                    null,
                    SecondaryButtonStyle.GREY_BORDER,
                    BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                    GoToNextPage(PageResult.WELCOME_TWO_COVID_DONE)), pageResults)
            // Both second welcome variants converge on the third page; its LoadProfile action
            // makes toBotPageModel attach WelcomePageProfileLoadListener, so pressing the button
            // appends no result and starts the profile path instead.
            3, 4 -> {
                toBotPageModel(WelcomePage("WELCOME_THREE",
                        listOf(
                                context.getString(R.string._986c_onboarding_welcome_three_a),
                                context.getString(R.string._986c_onboarding_welcome_three_b, "Personal Plan")),
                        context.getString(R.string._986c_onboarding_welcome_button_get_started),
                        null,
                        SecondaryButtonStyle.GREY_BORDER,
                        BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                        LoadProfile), pageResults)
            }
            // WELCOME_BACK_CHECK_COVERAGE, appended by the welcome-back secondary button, runs the
            // renewal coverage check.
            5 -> checkForCoverageRenewalModel(pageResults)
            6 -> {
                // Counts every NO_MATCH in the history, not just consecutive ones; for example
                // [WELCOME_BACK_CHECK_COVERAGE, NO_MATCH, NO_MATCH] gives 2 and ends on the final
                // no-match page.
                val noMatchCount = pageResults.count { it == PageResult.NO_MATCH }
                if (noMatchCount >= 2) {
                    toBotPageModel(noMatchFinal(context, firstName), pageResults)
                } else {
                    // The result is null when the patient info for the active flag is absent,
                    // which is the new-patient case and offers another attempt.
                    val hasActiveDtc = if (enablePlanTypeExpansion) {
                        existingPatientInfo?.hasActiveDtc()
                    } else {
                        existingPatientInfoLegacy?.hasActiveDtc()
                    }
                    when (hasActiveDtc) {
                        null -> toBotPageModel(noMatchRetryAttempt(context, firstName), pageResults)
                        // Patients who already hold an active DTC get a page whose Finish action
                        // leaves the flow, with a support link as the secondary button.
                        true -> toBotPageModel(NoMatchPage("NoMatch", "ManageSubActiveDtcCheckCoverage",
                                listOf(
                                        context.getString(R.string._986c_onboarding_manage_sub_active_dtc_account_share_no_match_a, firstName),
                                        context.getString(R.string._986c_onboarding_manage_sub_active_dtc_no_match_b, "Personal Plan")),
                                context.getString(R.string._986c_done),
                                R.drawable._986c_ic_check,
                                context.getString(R.string._986c_contact_support),
                                SecondaryButtonStyle.GREY_BORDER, null, null, null, null,
                                BotPagePromptBuilder.BotPagePromptLayout.PrimarySecondary, Finish), pageResults)
                        // Patients with info but no active DTC get the final no-match page after a
                        // single miss.
                        false -> toBotPageModel(noMatchFinal(context, firstName), pageResults)
                    }
                }
            }
            7 -> {
                // The standard price and duration come from the plan's own fields for a returning
                // plan and from standardOffer for a new plan; the message also receives
                // selectedDtcPlan's subscriptionFee and durationString, so for a ReturningDtcPlan
                // both pairs carry the same values.
                val (subscriptionFee, durationString) = when (val plan = selectedDtcPlan) {
                    is ReturningDtcPlan -> plan.subscriptionFee to plan.durationString
                    is NewDtcPlan -> plan.standardOffer.price to plan.standardOffer.durationString
                }
                // Fees are in cents and formatted by centsToPriceFormat; the Next button runs
                // PersonalPlanCostListener, which appends VIEWED_DTC_PLAN.
                BotPageInputPrompt("DtcNewPricingIntro",
                        listOf(
                                context.getString(R.string._986c_onboarding_personal_plan_cost_a, firstName, "Personal Plan"),
                                context.getString(R.string._986c_onboarding_personal_plan_cost_b,
                                        "Personal Plan",
                                        subscriptionFee.centsToPriceFormat(),
                                        durationString,
                                        selectedDtcPlan.subscriptionFee.centsToPriceFormat(),
                                        selectedDtcPlan.durationString)),
                        BotPagePromptBuilder.BotPagePromptParams(
                                "PersonalPlan",
                                context.getString(R.string._986c_next),
                                R.drawable._986c_ic_arrow_forward_white,
                                null,
                                null),
                        PersonalPlanCostListener(pageResults))
                        .build()
            }
            8 -> {
                // The renewal pricing text shows selectedDtcPlan's fee, duration and per-visit
                // fee, and the page uses the same next listener as the first-time pricing page.
                BotPageInputPrompt("DtcRenewalPricingIntro",
                        listOf(context.getString(R.string._986c_dtc_renewals_return_pricing,
                                firstName,
                                "Personal Plan",
                                selectedDtcPlan.subscriptionFee.centsToPriceFormat(),
                                selectedDtcPlan.durationString,
                                selectedDtcPlan.perVisitFee.centsToPriceFormat())),
                        BotPagePromptBuilder.BotPagePromptParams(
                                "PersonalPlan",
                                context.getString(R.string._986c_next),
                                R.drawable._986c_ic_arrow_forward_white,
                                null,
                                null),
                        PersonalPlanCostListener(pageResults))
                        .build()
            }
            9 -> {
                // VIEWED_DTC_PLAN shows the benefit details; accepting them appends DTC_SELECTED
                // through DtcBenefitDetailsListener, and dtcBenefitsListenerBuilder must be
                // assigned by now.
                val dtcBenefitDetailsListener = dtcBenefitsListenerBuilder.build(pageResults)
                BotPageModel("PersonalPlanBenefits",
                        listOf(context.getString(R.string._986c_onboarding_dtc_benefits_message, "Personal Plan")),
                        DtcBenefitsPageModel(this, dtcBenefitDetailsListener))
            }
            // HSA_SUBSCRIBED and COMMERCIAL_SUBSCRIBED both lead to the same add-card prompt,
            // built by AddCardPagePrompt from the current results.
            10, 11 -> BotPageModel("AddCardPrompt",
                    listOf(
                            context.getString(R.string._986c_onboarding_payment_prompt_a),
                            context.getString(R.string._986c_onboarding_payment_prompt_b),
                            context.getString(R.string._986c_onboarding_payment_prompt_c)),
                    AddCardPagePrompt(pageResults, this))
            12, 13, 15, 16, 19, 20 -> {
                // Every subscription outcome shows the same success page but reports its own
                // product: PPO_SUBSCRIBED gives PPO, DTC_SUBSCRIBED gives DTC, and SKIP_CARD,
                // CARD_SAVED_HSA and CARD_ALREADY_ACTIVE_HSA give HSA. VIP_SUBSCRIBED (13) falls
                // to null and is emitted with an unknown product.
                val planType = when (pageResults.last().ordinal) {
                    12 -> SubscriptionPlanType.PPO
                    15 -> SubscriptionPlanType.DTC
                    16, 19, 20 -> SubscriptionPlanType.HSA
                    else -> null
                }
                if (planType != null) {
                    analyticsService.subscriptionCreated(planType)
                } else {
                    analyticsService.emit("SubscriptionCreated", mapOf("product" to "unknown"))
                }
                // The success page's Done button runs SuccessDoneListener, which appends DONE so
                // the 23 branch ends the flow.
                BotPageInputPrompt("SuccessPage",
                        listOf(
                                context.getString(R.string._986c_onboarding_success_message_a),
                                context.getString(R.string._986c_onboarding_success_message_b)),
                        BotPagePromptBuilder.BotPagePromptParams(
                                "",
                                context.getString(R.string._986c_done),
                                R.drawable._986c_ic_check,
                                null,
                                null),
                        SuccessDoneListener(pageResults),
                        null)
                        .build()
            }
            // DTC_SELECTED opens the add-card form; a new form and parent component are built each
            // time the page input is built, tied to this driver, the current results and the
            // page's input status listener.
            14 -> BotPageModel("AddCardDtcPageName",
                    listOf(
                            context.getString(R.string._986c_onboarding_enter_payment_a),
                            context.getString(R.string._986c_onboarding_enter_payment_b)),
                    { view: ViewGroup, inputStatusListener: BotPageInputStatusListener ->
                        AddCardBuilder(DtcAddCardParentComponent(this, pageResults, inputStatusListener)).build(view, AddCardFormType.ADD)
                    })
            // ADD_CARD_HSA and ADD_CARD_PPO open the same add-card form with different parent
            // components, so the component decides what follows once a card is saved.
            17 -> BotPageModel("AddCardPageName",
                    listOf(
                            context.getString(R.string._986c_onboarding_enter_payment_a),
                            context.getString(R.string._986c_onboarding_enter_payment_b)),
                    { view: ViewGroup, inputStatusListener: BotPageInputStatusListener ->
                        AddCardBuilder(HsaAddCardParentComponent(this, pageResults, inputStatusListener)).build(view, AddCardFormType.ADD)
                    })
            18 -> BotPageModel("AddCardPageName",
                    listOf(
                            context.getString(R.string._986c_onboarding_enter_payment_a),
                            context.getString(R.string._986c_onboarding_enter_payment_b)),
                    { view: ViewGroup, inputStatusListener: BotPageInputStatusListener ->
                        AddCardBuilder(PpoAddCardParentComponent(this, pageResults, inputStatusListener)).build(view, AddCardFormType.ADD)
                    })
            // CARD_SAVED_DTC leads to payment options; the listener is built inside the input
            // lambda, so paymentOptionsListenerBuilder must be assigned by then, and
            // selectedDtcPlan is read at that moment.
            21 -> BotPageModel("PaymentOptionsPage",
                    listOf(context.getString(R.string._986c_onboarding_payment_options_text)),
                    { viewGroup: ViewGroup, _: BotPageInputStatusListener ->
                        paymentOptionsBuilder.build(viewGroup,
                                paymentOptionsListenerBuilder.build(pageResults),
                                selectedDtcPlan,
                                enableDtcAutoRenewal2020)
                    })
            // DTC_PAYMENT_OPTIONS_DONE leads to the payment summary; a confirmed purchase appends
            // DTC_SUBSCRIBED, which lands on the success page.
            22 -> BotPageModel("PaymentSummaryPage",
                    listOf(
                            context.getString(R.string._986c_onboarding_payment_summary_text_a),
                            context.getString(R.string._986c_onboarding_payment_summary_text_b, "Personal Plan")),
                    { viewGroup: ViewGroup, inputListener: BotPageInputStatusListener ->
                        paymentSummaryBuilder.build(viewGroup,
                                paymentSummaryListenerBuilder.build(pageResults, inputListener),
                                selectedDtcPlan,
                                "Personal Plan",
                                enableDtcAutoRenewal2020)
                    })
            // DONE ends the flow: done is called before returning null, and the callers in this
            // class then skip showBotPage.
            23 -> {
                listener.done()
                null
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun showBotPage(pageModel: BotPageModel, headerModel: BotHeaderModel? = null) {
        // Without an explicit header, patients with either kind of existing info get a
        // close-button header that calls listener.done, while new patients get a plain loading
        // header with no bar.
        val finalHeaderModel = headerModel
            ?: if (existingPatientInfo != null || existingPatientInfoLegacy != null) createCloseButtonHeaderModel(listener)
            else BotHeaderModel(BotIndicatorState.LOADING, null)
        _page.onNext(pageModel)
        _header.onNext(finalHeaderModel)

        // Page ids missing from the event map are reported as the id followed by "-unknown",
        // unless that resulting name is in IGNORE_LIST, in which case nothing is emitted.
        val event = OnboardingEventEmitter.BOT_PAGE_ID_TO_EVENT_MAP[pageModel.id] ?: "${pageModel.id}-unknown"
        if (event !in OnboardingEventEmitter.IGNORE_LIST) {

            // Only the ReviewBenefits event carries extras. The product is taken from the page id
            // prefix, so "HsaMatch" gives "HSA", "PpoMatch" gives "PPO" and "VipMatch" gives
            // "VIP"; any other id, such as "CommercialMatch", is sent as the id plus "-unknown".
            val extras = if (event == "ReviewBenefits") {
                // pass product type when ReviewBenefits
                val type = when {
                    pageModel.id.startsWith("Hsa") -> "Hsa".uppercase()
                    pageModel.id.startsWith("Ppo") -> "Ppo".uppercase()
                    pageModel.id.startsWith("Vip") -> "Vip".uppercase()
                    else -> "${pageModel.id}-unknown"
                }

                mapOf(
                    "product" to type
                )
            } else null

            // Events go through the emitter's own analyticsService, not the analyticsService
            // passed to this driver.
            eventEmitter.analyticsService.emit(event, extras)
        }
    }

    // Picks and shows the next page for a current-API search response. The when branches are
    // checked top to bottom, so their order sets the priority: a response with no plan and nothing
    // to ask is a no-match, a redeemed link is handled before any extra question, and SSN, date of
    // birth and email are each asked once before an HSA, PPO or other plan is offered.
    fun processEligibilityResponse(
        eligibilitySearchResponse: EligibilitySearchResponse,
        pageResults: List<PageResult>,
        disambiguatorsProcessed: List<AdditionalData>,
        linkRedeemed: String?
    ) {
        val disambiguatorsRequired = eligibilitySearchResponse.disambiguatingFields
        val responsePlan = eligibilitySearchResponse.plan
        // disambiguatorsProcessed records what has already been asked or skipped, so a field the
        // server still lists after that is not asked again and the when moves on.
        val nextStep: BotPageModel? = when {
            responsePlan == null && disambiguatorsRequired.isEmpty() ->
                getNextStep(pageResults + PageResult.NO_MATCH)
            // Reached only when disambiguators are listed, since the branch above took the empty
            // case; a redeemed link that found no plan ends here without asking for them.
            responsePlan == null && linkRedeemed != null -> {
                // The redeemed link did not match a plan, so it is dropped from the request
                lastSuccessfulEligibilityRequest = lastSuccessfulEligibilityRequest!!.copy(specialAccessToken = null)
                toBotPageModel(
                    noMatchLinkRedeemed(context, existingPatientInfo?.firstName ?: ""),
                    pageResults
                )
            }
            // A DTC plan from the search is treated like no match, so the user follows the
            // NO_MATCH pages rather than a sponsor review.
            responsePlan?.planType == PlanTypeV2.DTC ->
                getNextStep(pageResults + PageResult.NO_MATCH)
            // A redeemed link with a plan skips the disambiguation questions and is shown as
            // VipMatch; subscribing appends COMMERCIAL_SUBSCRIBED, which leads to the add-card
            // prompt.
            linkRedeemed != null && responsePlan != null -> {
                // planId is copied here, so the lambda uses the value held when the response was
                // processed rather than when the page input is built.
                val planId = this.planId
                BotPageModel(
                    "VipMatch",
                    listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName))
                ) { view, _ ->
                    botPageReviewBenefitsBuilder.build(
                        view,
                        botPageReviewBenefitsListenerBuilder.build(pageResults, PageResult.COMMERCIAL_SUBSCRIBED),
                        BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                            responsePlan.description,
                            responsePlan.title,
                            lastSuccessfulEligibilityRequest,
                            null,
                            enablePlanTypeExpansion,
                            BotPageReviewBenefitsBuilder.OfferButtonStyle.SUBSCRIBE,
                            planId,
                            responsePlan.sponsorName,
                            responsePlan.perVisitFee,
                            responsePlan.type,
                            responsePlan.contractId
                        )
                    )
                }
            }
            // SSN is asked first among the questions; the personal plan section on that page is
            // visible only to new patients, those without existingPatientInfo.
            disambiguatorsRequired.contains(AdditionalData.LAST_4_SSN) &&
                !disambiguatorsProcessed.contains(AdditionalData.LAST_4_SSN) ->
                ssnCheckModel(
                    disambiguatorsProcessed,
                    pageResults,
                    lastSuccessfulEligibilityRequest,
                    null,
                    eligibilitySearchResponse,
                    null,
                    if (existingPatientInfo == null) {
                        BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility.VISIBLE
                    } else {
                        BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility.GONE
                    }
                )
            // Date of birth is asked once SSN is done or not needed, and email after both; each
            // listener adds its field to the processed list before calling back in, so the next
            // pass moves on.
            disambiguatorsRequired.contains(AdditionalData.PRIMARY_DOB) &&
                !disambiguatorsProcessed.contains(AdditionalData.PRIMARY_DOB) ->
                dateOfBirthCheckModel(
                    disambiguatorsProcessed,
                    pageResults,
                    lastSuccessfulEligibilityRequest,
                    null,
                    eligibilitySearchResponse,
                    null
                )
            disambiguatorsRequired.contains(AdditionalData.SPONSOR_EMAIL) &&
                !disambiguatorsProcessed.contains(AdditionalData.SPONSOR_EMAIL) ->
                emailCheckModel(
                    disambiguatorsProcessed,
                    pageResults,
                    lastSuccessfulEligibilityRequest,
                    null,
                    eligibilitySearchResponse,
                    null
                )
            // For HSA, no active payment plus a non-zero per-visit fee appends HSA_SUBSCRIBED and
            // leads to the add-card prompt. A fee of 0 or an active payment appends
            // CARD_ALREADY_ACTIVE_HSA and goes straight to the success page. The != true test also
            // treats missing patient info as having no payment.
            responsePlan?.planType == PlanTypeV2.HSA ->
                BotPageModel(
                    "HsaMatch",
                    listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName))
                ) { view, _ ->
                    val result = if (existingPatientInfo?.hasActivePayment() != true && responsePlan.perVisitFee != 0) {
                        PageResult.HSA_SUBSCRIBED
                    } else {
                        PageResult.CARD_ALREADY_ACTIVE_HSA
                    }
                    botPageReviewBenefitsBuilder.build(
                        view,
                        botPageReviewBenefitsListenerBuilder.build(pageResults, result),
                        BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                            responsePlan.description,
                            responsePlan.title,
                            lastSuccessfulEligibilityRequest,
                            null,
                            enablePlanTypeExpansion,
                            BotPageReviewBenefitsBuilder.OfferButtonStyle.SUBSCRIBE,
                            planId,
                            responsePlan.sponsorName,
                            responsePlan.perVisitFee,
                            responsePlan.type,
                            responsePlan.contractId
                        )
                    )
                }
            // PPO uses the same test but chooses ADD_CARD_PPO, which opens the PPO card form, or
            // PPO_SUBSCRIBED, which reaches the success page directly.
            responsePlan?.planType == PlanTypeV2.PPO ->
                BotPageModel(
                    "PpoMatch",
                    listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName))
                ) { view, _ ->
                    val result = if (existingPatientInfo?.hasActivePayment() != true && responsePlan.perVisitFee != 0) {
                        PageResult.ADD_CARD_PPO
                    } else {
                        PageResult.PPO_SUBSCRIBED
                    }
                    botPageReviewBenefitsBuilder.build(
                        view,
                        botPageReviewBenefitsListenerBuilder.build(pageResults, result),
                        BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                            responsePlan.description,
                            responsePlan.title,
                            lastSuccessfulEligibilityRequest,
                            null,
                            enablePlanTypeExpansion,
                            BotPageReviewBenefitsBuilder.OfferButtonStyle.SUBSCRIBE,
                            planId,
                            responsePlan.sponsorName,
                            responsePlan.perVisitFee,
                            responsePlan.type,
                            responsePlan.contractId
                        )
                    )
                }
            // Any other plan found without a link is offered as CommercialMatch; its card-free
            // outcome reuses CARD_ALREADY_ACTIVE_HSA, so the success analytics report it as HSA.
            responsePlan != null && linkRedeemed == null ->
                BotPageModel(
                    "CommercialMatch",
                    listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName))
                ) { view, _ ->
                    val result = if (existingPatientInfo?.hasActivePayment() != true && responsePlan.perVisitFee != 0) {
                        PageResult.COMMERCIAL_SUBSCRIBED
                    } else {
                        PageResult.CARD_ALREADY_ACTIVE_HSA
                    }
                    botPageReviewBenefitsBuilder.build(
                        view,
                        botPageReviewBenefitsListenerBuilder.build(pageResults, result),
                        BotPageReviewBenefitsBuilder.ReviewBenefitsParams(
                            responsePlan.description,
                            responsePlan.title,
                            lastSuccessfulEligibilityRequest,
                            null,
                            enablePlanTypeExpansion,
                            BotPageReviewBenefitsBuilder.OfferButtonStyle.SUBSCRIBE,
                            planId,
                            responsePlan.sponsorName,
                            responsePlan.perVisitFee,
                            responsePlan.type,
                            responsePlan.contractId
                        )
                    )
                }
            else -> getNextStep(pageResults + PageResult.NO_MATCH)
        }
        nextStep?.let { botPageModel: BotPageModel ->
            showBotPage(botPageModel, null)
        }
    }

    // Legacy counterpart of processEligibilityResponse over a list of plans: more than one non-DTC
    // plan counts as no match, a secret code looks for a VipTrialPlan, and the disambiguators are
    // asked in the same SSN, date of birth, email order before the first plan is checked.
    fun processEligibilityResponseLegacy(
        eligibilitySearchResponseLegacy: EligibilitySearchResponseLegacy,
        pageResults: List<PageResult>,
        disambiguatorsProcessed: List<AdditionalData>,
        secretCode: String?
    ) {
        val disambiguatingFields = eligibilitySearchResponseLegacy.disambiguatingFields
        // Only the first plan is examined for PPO or HSA; with plans [DtcPlan, HsaPlan], rxPlans
        // has one entry but plan is the DtcPlan, so the else branch gives NO_MATCH.
        val plan = eligibilitySearchResponseLegacy.plans.firstOrNull()
        val rxPlans = eligibilitySearchResponseLegacy.plans.filter { it !is DtcPlan }
        val pageModel = when {
            rxPlans.size > 1 -> {
                getNextStep(pageResults + PageResult.NO_MATCH)
            }
            // A secret code is handled before any disambiguation question, whatever fields the
            // response lists.
            secretCode != null -> {
                val vipTrialPlan = eligibilitySearchResponseLegacy.plans.find { it is VipTrialPlan } as? VipTrialPlan
                if (vipTrialPlan != null) {
                    BotPageModel(
                        id = "VipMatch",
                        botText = listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName)),
                        inputBuilder = ReviewVipBenefitsLegacyPrompt(this, pageResults, vipTrialPlan),
                    )
                } else {
                    // Without a VipTrialPlan the code is dropped from the stored legacy request by
                    // clearing its token, and the link-redeemed no-match page is shown.
                    lastSuccessfulEligibilityRequestLegacy = lastSuccessfulEligibilityRequestLegacy.copy(token = null)
                    toBotPageModel(
                        page = noMatchLinkRedeemed(
                            context = context,
                            firstName = existingPatientInfoLegacy?.firstName.orEmpty()
                        ),
                        pageResults = pageResults
                    )
                }
            }
            AdditionalData.LAST_4_SSN in disambiguatingFields && AdditionalData.LAST_4_SSN !in disambiguatorsProcessed -> {
                ssnCheckModel(
                    disambiguatorsProcessed,
                    pageResults,
                    null,
                    lastSuccessfulEligibilityRequestLegacy,
                    null,
                    eligibilitySearchResponseLegacy,
                    if (existingPatientInfoLegacy == null) BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility.VISIBLE
                    else BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility.GONE
                )
            }
            AdditionalData.PRIMARY_DOB in disambiguatingFields && AdditionalData.PRIMARY_DOB !in disambiguatorsProcessed -> {
                dateOfBirthCheckModel(disambiguatorsProcessed, pageResults, null, lastSuccessfulEligibilityRequestLegacy, null, eligibilitySearchResponseLegacy)
            }
            AdditionalData.SPONSOR_EMAIL in disambiguatingFields && AdditionalData.SPONSOR_EMAIL !in disambiguatorsProcessed -> {
                emailCheckModel(disambiguatorsProcessed, pageResults, null, lastSuccessfulEligibilityRequestLegacy, null, eligibilitySearchResponseLegacy)
            }
            // Legacy PPO always appends PPO_SUBSCRIBED, with no add-card step; a missing copay
            // counts as 0, and as the legacy plan offers no plan type or contract id, an empty
            // string and 0 are passed.
            plan is PpoPlan -> {
                BotPageModel(
                    id = "PpoMatch",
                    botText = listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName)),
                    inputBuilder = { container, _ ->
                        botPageReviewBenefitsBuilder.build(
                            parentViewGroup = container,
                            listener = botPageReviewBenefitsListenerBuilder.build(
                                pageResults = pageResults,
                                PageResult.PPO_SUBSCRIBED
                            ),
                            reviewBenefitsParams = ReviewBenefitsParams(
                                benefitDetails = plan.benefitDetails,
                                benefitsTitle = plan.benefitTitle,
                                eligibilitySearchRequest = null,
                                eligibilitySearchRequestLegacy = lastSuccessfulEligibilityRequestLegacy,
                                enablePlanTypeExpansion = enablePlanTypeExpansion,
                                offerButtonStyle = OfferButtonStyle.SUBSCRIBE,
                                planId = plan.id,
                                providerName = plan.sponsorName,
                                perVisitCost = plan.copayPerVisit ?: 0,
                                planType = "",
                                contractId = 0,
                            )
                        )
                    }
                )
            }
            plan is HsaPlan -> {
                BotPageModel(
                    id = "HsaMatch",
                    botText = listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName)),
                    inputBuilder = { container, _ ->
                        val hsaSubscribeState = when {
                            // Legacy HSA checks the stored payment source first: an ACTIVE source
                            // skips the card, a non-zero copay requires one via HSA_SUBSCRIBED,
                            // and a null or zero copay also skips it.
                            existingPatientInfoLegacy?.paymentSource?.status == PaymentSourceStatus.ACTIVE -> PageResult.CARD_ALREADY_ACTIVE_HSA
                            (plan.copayPerVisit ?: 0) != 0 -> PageResult.HSA_SUBSCRIBED
                            else -> PageResult.CARD_ALREADY_ACTIVE_HSA
                        }

                        botPageReviewBenefitsBuilder.build(
                            parentViewGroup = container,
                            listener = botPageReviewBenefitsListenerBuilder.build(
                                pageResults = pageResults,
                                hsaSubscribeState
                            ),
                            reviewBenefitsParams = ReviewBenefitsParams(
                                benefitDetails = plan.benefitDetails,
                                benefitsTitle = plan.benefitTitle,
                                eligibilitySearchRequest = null,
                                eligibilitySearchRequestLegacy = lastSuccessfulEligibilityRequestLegacy,
                                enablePlanTypeExpansion = enablePlanTypeExpansion,
                                offerButtonStyle = OfferButtonStyle.SUBSCRIBE,
                                planId = plan.id,
                                providerName = plan.sponsorName,
                                perVisitCost = plan.copayPerVisit ?: 0,
                                planType = "",
                                contractId = 0,
                            )
                        )
                    }
                )
            }
            else -> {
                getNextStep(pageResults + PageResult.NO_MATCH)
            }
        }
        pageModel?.also { showBotPage(it) }
    }

    // Builds the coverage check page; each time its input is built, a new eligibility request goes
    // out with the stored request for the active API.
    private fun checkForCoverageRenewalModel(pageResults: List<PageResult>) =
        BotPageModel(
            id = "CheckForCoveragePage",
            botText = listOf(context.getString(R.string._986c_checking_for_coverage)),
            inputBuilder = { parentView, listener ->
                if (enablePlanTypeExpansion) {
                    // cache() lets the loader's loadingComplete mapping and the listener's later
                    // subscribe share one request and its result; without it each subscription
                    // would send the call again. observeOn delivers both on the main thread.
                    val eligibilityCall = onboardingEligibility.checkEligibility(lastSuccessfulEligibilityRequest)
                        .observeOn(mainThreadScheduler)
                        .cache()

                    loaderInputBuilder.build(
                        parentView,
                        checkForCoverageRenewalListenerBuilder(pageResults, eligibilityCall, null),
                        listener,
                        loadingComplete = eligibilityCall.map {
                            // The exhaustive when turns the sealed success or failure into the
                            // loader's result; the full value is read again by the renewal
                            // listener once loading completes.
                            when (it) {
                                is OnboardingEligibilitySuccess -> LoaderInputInteractor.Result.Success
                                is OnboardingEligibilityFailure -> LoaderInputInteractor.Result.Failure
                            }
                        }
                    )
                } else {
                    val eligibilityCall = onboardingEligibility.checkEligibilityLegacy(lastSuccessfulEligibilityRequestLegacy)
                        .observeOn(mainThreadScheduler)
                        .cache()

                    loaderInputBuilder.build(
                        parentView,
                        checkForCoverageRenewalListenerBuilder(pageResults, null, eligibilityCall),
                        listener,
                        loadingComplete = eligibilityCall.map {
                            when (it) {
                                is OnboardingEligibilitySuccessLegacy -> LoaderInputInteractor.Result.Success
                                is OnboardingEligibilityFailureLegacy -> LoaderInputInteractor.Result.Failure
                            }
                        }
                    )
                }
            }
        )

    // The first message says more information is needed once an earlier question has been handled,
    // and otherwise opens with the coverage confirmation text; the listener carries both responses
    // so skipping can reprocess.
    private fun dateOfBirthCheckModel(
        disambiguatorsProcessed: List<AdditionalData>,
        pageResults: List<PageResult>,
        request: EligibilitySearchRequest?,
        legacyRequest: EligibilitySearchRequestLegacy?,
        response: EligibilitySearchResponse?,
        legacyResponse: EligibilitySearchResponseLegacy?
    ) =
        BotPageModel(
            id = "PrimaryMemberDob",
            botText = listOf(
                if (disambiguatorsProcessed.isNotEmpty()) {
                    context.getString(R.string._986c_onboarding_more_information_needed)
                } else {
                    context.getString(R.string._986c_onboarding_confirm_coverage_message_a)
                },
                context.getString(R.string._986c_onboarding_primary_member_dob_prompt)
            ),
            inputBuilder = { view, inputStatusListener ->
                primaryMemberDateOfBirthBuilder
                    .build(
                        view,
                        request,
                        legacyRequest,
                        enablePlanTypeExpansion,
                        primaryMemberDateOfBirthListenerBuilder(disambiguatorsProcessed, inputStatusListener, pageResults, response, legacyResponse)
                    )
            }
        )

    // Both buttons share one DtcWelcomeBackListener: the primary runs the DTC availability check,
    // and the secondary appends WELCOME_BACK_CHECK_COVERAGE to run the renewal coverage check.
    private fun dtcWelcomeBackModel(pageResults: List<PageResult>): BotPageModel {
        val listener = DtcWelcomeBackListener(pageResults)
        return BotPageInputPrompt(
            id = "DtcWelcomeBack",
            messages = listOf(
                context.getString(R.string._986c_dtc_renewals_welcome_back1),
                context.getString(R.string._986c_dtc_renewals_welcome_back2),
                context.getString(R.string._986c_dtc_renewals_welcome_back3)
            ),
            botPagePromptParams = BotPagePromptBuilder.BotPagePromptParams(
                tag = "",
                primaryButtonText = context.getString(R.string._986c_continue_with_personal_plan,"Personal Plan"),
                primaryButtonIconResId = R.drawable._986c_ic_arrow_forward_white,
                secondaryButtonText = context.getString(R.string._986c_check_for_sponsor),
                secondaryButtonContentDescription = null,
                secondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
            ),
            primaryClicked = DtcWelcomeBackPrimaryModel(listener),
            secondaryClicked = DtcWelcomeBackSecondaryModel(listener),
        ).build()
    }
    // region Pages
    // region Email Search
    fun emailCheckModel(
        additionalData: List<AdditionalData>,
        pageResults: List<PageResult>,
        emailCheckRequest: EligibilitySearchRequest?,
        emailCheckRequestLegacy: EligibilitySearchRequestLegacy?,
        emailCheckResponse: EligibilitySearchResponse?,
        emailCheckResponseLegacy: EligibilitySearchResponseLegacy?
    ): BotPageModel = BotPageModel(
        id = "EmailSearch",
        botText = listOf(
            when (additionalData.isNullOrEmpty()) {
                // additionalData is a non-null list, so this is true exactly when no question has
                // been handled yet; after SSN or date of birth the other opening message is used.
                false -> context.getString(R.string._986c_onboarding_search_last_step)
                true -> context.getString(R.string._986c_onboarding_confirm_coverage_message_a)
            },
            context.getString(R.string._986c_onboarding_email_search_question),
        )
    ) { contentParent, inputStatusListener ->
        emailSearchBuilder.build(
            enablePlanTypeExpansion = enablePlanTypeExpansion,
            parentViewGroup = contentParent,
            listener = emailSearchListenerBuilder.build(
                additionalData,
                pageResults,
                inputStatusListener,
                emailCheckResponse,
                emailCheckResponseLegacy
            ),
            existingEligibilityRequest = emailCheckRequest,
            existingEligibilityRequestLegacy = emailCheckRequestLegacy
        )
    }
    // endregion
    fun ssnCheckModel(
        disambiguatorsProcessed: List<AdditionalData>,
        pageResults: List<PageResult>,
        request: EligibilitySearchRequest?,
        requestLegacy: EligibilitySearchRequestLegacy?,
        searchResponse: EligibilitySearchResponse?,
        searchResponseLegacy: EligibilitySearchResponseLegacy?,
        personalPlanSectionVisibility: BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility
    ): BotPageModel {
        // Pending disambiguation questions replace the usual opening message
        val firstMessage = if (disambiguatorsProcessed.isNotEmpty()) {
            R.string._986c_onboarding_more_information_needed
        } else {
            R.string._986c_onboarding_confirm_coverage_message_a
        }
        // The listener is built with the processed list and both responses so that skipping can
        // re-run processing with LAST_4_SSN removed.
        return BotPageModel(
            "ConfirmCoverage",
            listOf(
                context.getString(firstMessage),
                context.getString(R.string._986c_onboarding_confirm_coverage_message_b)
            )
        ) { view, inputStatusListener ->
            botPageConfirmCoverageBuilder.build(
                view,
                request,
                requestLegacy,
                enablePlanTypeExpansion,
                botPageConfirmCoverageListenerBuilder.build(
                    disambiguatorsProcessed,
                    inputStatusListener,
                    pageResults,
                    searchResponse,
                    searchResponseLegacy
                ),
                personalPlanSectionVisibility
            )
        }
    }

    // GoToNextPage appends its PageResult when the primary button is pressed; LoadProfile appends
    // nothing and starts the prepopulation and profile path instead.
    fun toBotPageModel(page: WelcomePage, pageResults: List<PageResult>): BotPageModel {
        val listener: WelcomePage.Listener = when (val nextAction = page.nextAction) {
            is GoToNextPage -> WelcomePageListener(pageResults, nextAction.pageResult)
            is LoadProfile -> WelcomePageProfileLoadListener(pageResults)
        }
        return page.welcomePage(listener)
    }

    // Each no-match action gets its own listener: Retry offers a DTC retry, a profile reload or
    // support; OfferDTC a DTC retry or support; Finish leaving the flow or support.
    fun toBotPageModel(page: NoMatchPage, pageResults: List<PageResult>): BotPageModel {
        val listener: NoMatchPage.Listener = when (page.nextAction) {
            is Retry -> NoMatchPageRetryListener(pageResults)
            is OfferDTC -> NoMatchPageOfferDTCListener(pageResults)
            is Finish -> NoMatchPageFinishListener()
        }
        return BotPageModel(page.name, page.messages, page.noMatchPage(listener))
    }

    // The two flags are handed to both the flatMap function and the consumer, which decide from
    // them how a missing or failed profile is handled; autoDisposable ties the subscription to
    // scopeProvider, so it ends with that scope.
    fun fetchAndShowProfile(
        pageResults: List<PageResult>,
        noProfileIsFineUnlessBswOnboardingFlag: Boolean,
        retryIfOnboardingProfileFailure: Boolean,
        isSubmittingInputListener: BotPageInputStatusListener
    ) {
        // observeOn comes first, so the flatMap body and doFinally run on the main thread. When
        // the profile load fails and no profile is not fine, Single.never() keeps the stream open
        // and doFinally fires only when the scope disposes it, so input stays in the submitting
        // state until then.
        onboardingProfileService.fetchProfile()
            .observeOn(mainThreadScheduler)
            .doOnSubscribe { isSubmittingInputListener.submittingInput(true) }
            .doFinally { isSubmittingInputListener.submittingInput(false) }
            .flatMap(OnboardingProfileBotPageFunction(this, noProfileIsFineUnlessBswOnboardingFlag, retryIfOnboardingProfileFailure, pageResults))
            .`as`(autoDisposable(scopeProvider))
            .subscribe(BotPageHeaderConsumer(noProfileIsFineUnlessBswOnboardingFlag, retryIfOnboardingProfileFailure, pageResults, this))
    }

    // One model type serves both creating a new profile and reviewing a loaded one; only the id
    // differs, and showBotPage maps that id to an analytics event. The bot text is empty.
    fun buildProfileBotPageModel(
        onboardingProfile: OnboardingProfile?,
        pageResults: List<PageResult>,
        isCreatingProfile: Boolean
    ): BotPageModel =
        BotPageModel(
            if (isCreatingProfile) "CreateProfile" else "ReviewProfile",
            listOf(),
            BuildProfileBotPageModel(onboardingProfile, this, pageResults, isCreatingProfile)
        )

    // Offers to import the basic info from the partner before the profile form
    fun requestExpeditedOnboarding(partner: ExpeditedOnboardingPartnerProvider.Partner, pageResults: List<PageResult>) {
        // The page is pushed right away with the default header chosen by showBotPage, and the
        // prompt message names the partner.
        showBotPage(
            BotPageModel(
                "ExpeditedOnboarding",
                listOf(context.getString(R.string._986c_onboarding_expedited_prompt, partner.partnerName)),
                ExpeditedOnboardingPagePrompt(this, partner, pageResults)
            )
        )
    }

    private fun setFirstName(name: String) {
        firstName = name
    }

    // Both header factories start in LOADING; presentationStateUpdated later swaps the indicator
    // while keeping the bar builder.
    fun createCloseButtonHeaderModel(listener: Listener): BotHeaderModel =
        BotHeaderModel(BotIndicatorState.LOADING, CreateCloseButtonHeaderModel(this, listener))

    // The go-back bar receives the results as they stand for the page it sits on; pressing it
    // drops the last one and re-evaluates, so [A, B] shows the page that follows [A].
    fun createGoBackHeaderModel(pageResults: List<PageResult>): BotHeaderModel =
        BotHeaderModel(BotIndicatorState.LOADING, CreateGoBackHeaderModel(this, pageResults))

    // endregion

    // region listeners

    inner class EmailSearchListenerBuilder {
        fun build(
            disambiguatorsProcessed: List<AdditionalData>,
            pageResults: List<PageResult>,
            inputStatusListener: BotPageInputStatusListener,
            searchResponse: EligibilitySearchResponse?,
            searchResponseLegacy: EligibilitySearchResponseLegacy?
        ): EmailSearchListener {
            return EmailSearchListener(
                disambiguatorsProcessed,
                inputStatusListener,
                pageResults,
                searchResponse,
                searchResponseLegacy
            )
        }
    }
    inner class PrimaryMemberDateOfBirthListenerBuilder {
        /**
         * operator invoke lets dateOfBirthCheckModel call this builder like a function.
         */
        operator fun invoke(
            disambiguatorsProcessed: List<AdditionalData>,
            inputStatusListener: BotPageInputStatusListener,
            pageResults: List<PageResult>,
            response: EligibilitySearchResponse?,
            legacyResponse: EligibilitySearchResponseLegacy?
        ) = PrimaryMemberDateOfBirthListener(disambiguatorsProcessed, inputStatusListener, pageResults, response, legacyResponse)
    }

    // Callbacks for the welcome-back page, sharing the results from when that page was built.
    inner class DtcWelcomeBackListener(val pageResults: List<PageResult>) {
        // Continue with the personal plan
        fun primaryClicked(inputStatusListener: BotPageInputStatusListener) {
            // Input is locked before the asynchronous check; checkDtcAvailability unlocks it on
            // both success and error.
            inputStatusListener.submittingInput(true)
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        // Check for a sponsor instead
        fun secondaryClicked(inputStatusListener: BotPageInputStatusListener) {
            // Appends WELCOME_BACK_CHECK_COVERAGE, which getNextStep maps to the renewal coverage
            // check.
            getNextStep(pageResults + PageResult.WELCOME_BACK_CHECK_COVERAGE)?.let { showBotPage(it) }
        }
    }

    inner class SuccessDoneListener(val pageResults: List<PageResult>) : Function1<BotPageInputStatusListener, Unit> {
        override fun invoke(botPageInputStatusListener: BotPageInputStatusListener) {
            // Appending DONE makes getNextStep call listener.done and return null, so nothing is
            // shown here.
            val nextStep = getNextStep(pageResults + PageResult.DONE)

            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }


    inner class DtcBenefitDetailsListenerBuilder {
        fun build(pageResults: List<PageResult>): DtcBenefitDetailsListener = DtcBenefitDetailsListener(pageResults)
    }
    inner class PaymentOptionsListenerBuilder {
        fun build(pageResults: List<PageResult>): PaymentOptionsListener = PaymentOptionsListener(pageResults)
    }
    inner class PaymentSummaryListenerBuilder {
        fun build(pageResults: List<PageResult>, inputStatusListener: BotPageInputStatusListener): PaymentSummaryListener =
                PaymentSummaryListener(pageResults, inputStatusListener)
    }
    // Carries the processed disambiguators and both responses into the SSN page listener, which
    // needs them to reprocess when the user skips the question.
    inner class BotPageConfirmCoverageListenerBuilder {

        fun build(
            disambiguatorsProcessed: List<AdditionalData>,
            inputStatusListener: BotPageInputStatusListener,
            pageResults: List<PageResult>,
            searchResponse: EligibilitySearchResponse?,
            searchResponseLegacy: EligibilitySearchResponseLegacy?
        ) = BotPageConfirmCoverageListener(
            disambiguatorsProcessed,
            inputStatusListener,
            pageResults,
            searchResponse,
            searchResponseLegacy
        )
    }
    inner class PreferredNameListener(
        val pageResults: List<PageResult>
    ) : PreferredNameInteractor.Listener {

        override fun done(profile: Profile) {
            // Takes the name from the saved profile's contact details; the !! below makes a
            // missing name throw instead of continuing.
            val firstName = profile
                .patientPersonalInformation
                ?.demographics
                ?.patientContactDetails
                ?.preferredName
            firstName!!
            // An empty preferred name keeps whatever firstName already holds, such as one from
            // patient info.
            if (firstName.isNotEmpty()) {
                setFirstName(firstName)
            }
            // PREFERRED_NAME_DONE leads to the personal greeting page, which reads the updated
            // firstName.
            val nextStep = getNextStep(pageResults + PageResult.PREFERRED_NAME_DONE)
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    inner class DtcBenefitDetailsListener(
        val pageResults: List<PageResult>
    ) : DtcBenefitDetailsInteractor.Listener {

        /**
         * Patients with legacy info get no explicit header, so showBotPage falls back to the
         * close-button header; others get a back button built from the results before
         * DTC_SELECTED, and pressing it re-evaluates those results minus their last entry.
         */
        override fun benefitsAccepted() {
            val cancelHeaderModel = if (existingPatientInfoLegacy != null) {
                null
            } else {
                createGoBackHeaderModel(pageResults)
            }
            // DTC_SELECTED opens the DTC add-card form.
            val nextStep = getNextStep(pageResults + PageResult.DTC_SELECTED)
            if (nextStep != null) {
                showBotPage(nextStep, cancelHeaderModel)
            }
        }
    }
    inner class CloseButtonHeaderListener(
        private val listener: OnboardingBotDriver.Listener
    ): OnboardingHeaderBarInteractor.Listener {
        override fun buttonClicked() {
            listener.done()
        }
    }

    inner class GoBackHeaderListener(
        private val pageResults: List<PageResult>
    ): OnboardingHeaderBarInteractor.Listener {
        override fun buttonClicked() {
            // Going back re-evaluates the flow without the latest result
            val nextStepModel = getNextStep(pageResults.dropLast(1))

            if (nextStepModel != null) {
                showBotPage(nextStepModel)
            }
        }
    }

    // Behaves like GoBackHeaderListener: [A, B, C] shows the page that follows [A, B] again.
    inner class AddCardHeaderListener(
        private val pageResults: List<PageResult>
    ): OnboardingHeaderBarInteractor.Listener {
        override fun buttonClicked() {
            val nextStepModel = getNextStep(pageResults.dropLast(1))

            if (nextStepModel != null) {
                showBotPage(nextStepModel)
            }
        }
    }

    // Card form callbacks for the DTC path: errors go to a banner or the network dialog, loading
    // and waitingForInput toggle the page's submitting state, and done appends CARD_SAVED_DTC,
    // which leads to payment options.
    inner class AddCardListenerDTC(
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
            val nextStepModel = getNextStep(pageResults + PageResult.CARD_SAVED_DTC)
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

    // Same callbacks for HSA; done appends CARD_SAVED_HSA, which reaches the success page with HSA
    // analytics.
    inner class AddCardListenerHSA(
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

    // Same callbacks for PPO; done appends PPO_SUBSCRIBED rather than a card-saved result,
    // reaching the success page with PPO analytics.
    inner class AddCardListenerPPO(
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

    inner class WelcomePageProfileLoadListener(
        val pageResults: List<PageResult>,
    ): WelcomePage.Listener {
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            // The partner is read before subscribing and passed to the consumer with this listener
            // and the input status listener; the subscription is tied to scopeProvider, and each
            // press subscribes again.
            val expeditedOnboardingPartner = appsFlyerService.getExpeditedOnboardingPartner()
            prepopulationService.prepopulationHasOccurred
                .observeOn(mainThreadScheduler)
                .`as`(autoDisposable(scopeProvider))
                .subscribe(
                    WelcomePageProfileLoadConsumer(this@OnboardingBotDriver, expeditedOnboardingPartner, this, inputStatusListener)
                )
        }

        /**
         * The third welcome page has no secondary action to handle.
         */
        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {}
    }

    inner class WelcomePageListener(
        private val pageResults: List<PageResult>,
        private val resultOnDone: PageResult
    ): WelcomePage.Listener {
        /**
         * Appends the result carried by the page's GoToNextPage action, for example
         * WELCOME_TWO_DONE.
         */
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            getNextStep(pageResults + resultOnDone)?.let { showBotPage(it) }
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {}
    }

    inner class CheckForCoverageOnboardingListener(
        val request: EligibilitySearchRequest?,
        val requestLegacy: EligibilitySearchRequestLegacy?,
        val pageResults: List<PageResult>,
        private val value: Single<OnboardingEligibilityResult>?,
        private val valueLegacy: Single<OnboardingEligibilityResultLegacy>?,
        val inputStatusListener: BotPageInputStatusListener
    ) : LoaderInputInteractor.Listener {
        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        /**
         * Subscribes to whichever Single matches the flag, and does nothing if that one was passed
         * as null; if the Single is cached, as in checkForCoverageRenewalModel, this reads the
         * result already loaded instead of sending a new request.
         */
        override fun loadingCompleted() {
            if (enablePlanTypeExpansion) {
                value?.subscribe(CoverageOnboardingResultConsumer(this, this@OnboardingBotDriver))
            } else {
                valueLegacy?.subscribe(CoverageOnboardingLegacyResultConsumer(this, this@OnboardingBotDriver))
            }
        }
    }

    inner class CheckForCoverageRenewalListener(
        val pageResults: List<PageResult>,
        private val value: Single<OnboardingEligibilityResult>?,
        private val valueLegacy: Single<OnboardingEligibilityResultLegacy>?
    ) : LoaderInputInteractor.Listener {
        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        /**
         * The Single here is the cached call from checkForCoverageRenewalModel, so subscribing
         * after the loader finishes reuses the loaded result.
         */
        override fun loadingCompleted() {
            if (enablePlanTypeExpansion) {
                value?.subscribe(CoverageRenewalResultConsumer(this@OnboardingBotDriver, this))
            } else {
                valueLegacy?.subscribe(CoverageRenewalLegacyResultConsumer(this@OnboardingBotDriver, this))
            }
        }
    }

    // Pairs raw profile data with where it came from: the backend or prepopulation.
    data class OnboardingProfile(
        val rawOnboardingProfile: RawOnboardingProfile,
        val origin: Origin
    ) {
        enum class Origin {
            BACKEND,
            PREPOPULATED
        }
    }

    // History entries appended by listeners. getNextStep dispatches on their ordinals 0 to 23 in
    // this order, so a new entry needs a matching branch there or getNextStep throws
    // NoWhenBranchMatchedException, and moving entries changes the flow.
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
    inner class PrimaryMemberDateOfBirthListener(
        private val disambiguatorsProcessed: List<AdditionalData>,
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        private val searchResponse: EligibilitySearchResponse?,
        private val searchResponseLegacy: EligibilitySearchResponseLegacy?,
    ) : PrimaryMemberDateOfBirthInteractor.Listener {

        /**
         * Skipping the date of birth reprocesses the same response with PRIMARY_DOB removed and
         * marked processed, so the next pass moves to email or the plan; the stored request's
         * token or link is passed along unchanged.
         */
        override fun doneNotCovered() {
            if (enablePlanTypeExpansion) {
                // With no stored response for the active API, skipping does nothing and the page
                // stays.
                if (searchResponse?.disambiguatingFields != null) {
                    processEligibilityResponse(
                        searchResponse.copy(
                            disambiguatingFields = searchResponse.disambiguatingFields.filter {
                                it != PRIMARY_DOB
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + PRIMARY_DOB,
                        lastSuccessfulEligibilityRequest.specialAccessToken
                    )
                }
            } else {
                if (searchResponseLegacy?.disambiguatingFields != null) {
                    processEligibilityResponseLegacy(
                        searchResponseLegacy.copy(
                            disambiguatingFields = searchResponseLegacy.disambiguatingFields.filter {
                                it != PRIMARY_DOB
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + PRIMARY_DOB,
                        lastSuccessfulEligibilityRequestLegacy.token
                    )
                }
            }

        }

        override fun doneWithDob(
            latestSearchRequest: EligibilitySearchRequest,
            searchResponse: EligibilitySearchResponse,
        ) {
            // Stored before processing because processEligibilityResponse reads
            // lastSuccessfulEligibilityRequest for the review pages and may clear its
            // specialAccessToken.
            lastSuccessfulEligibilityRequest = latestSearchRequest
            processEligibilityResponse(
                searchResponse,
                pageResults,
                disambiguatorsProcessed + PRIMARY_DOB,
                latestSearchRequest.specialAccessToken
            )
        }

        override fun doneWithDobLegacy(
            latestSearchRequestLegacy: EligibilitySearchRequestLegacy,
            searchResponseLegacy: EligibilitySearchResponseLegacy,
        ) {
            // Same ordering for the legacy path, whose processing may clear the stored token.
            lastSuccessfulEligibilityRequestLegacy = latestSearchRequestLegacy
            processEligibilityResponseLegacy(
                searchResponseLegacy,
                pageResults,
                disambiguatorsProcessed + PRIMARY_DOB,
                latestSearchRequestLegacy.token
            )
        }

        /**
         * Errors only show a banner; resetting the submitting state is left to waitingForInput.
         */
        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }
    }

    inner class CreateProfileListener(
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        ) : CreateProfileInteractor.Listener {

        /**
         * An existing firstName, from patient info or the preferred name page, takes precedence
         * over the name entered on the profile form.
         */
        override fun done(firstName: String) {
            if (this@OnboardingBotDriver.firstName.length == 0) {
                setFirstName(firstName)
            }
            // The coverage check page gets an explicit loading header with no bar, so no close or
            // back button shows while the check runs, even for existing patients.
            showBotPage(
                BotPageModel(
                    "CheckForCoveragePage",
                    listOf(
                        context.getString(R.string._986c_checking_for_coverage)
                    ),
                    CheckForCoverageOnboardingModel(this@OnboardingBotDriver, pageResults)
                ),
                BotHeaderModel(BotIndicatorState.LOADING, null)
            )
        }

        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }
    }

    inner class BotPageReviewBenefitsListener(
        private val pageResults: List<PageResult>,
        private val pageResultOnCompletion: PageResult,
    ) : BotPageReviewBenefitsInteractor.Listener {

        override fun startedSubscribe() {
            // no-op
        }

        /**
         * Appends the result chosen when the review page was built, for example HSA_SUBSCRIBED or
         * CARD_ALREADY_ACTIVE_HSA.
         */
        override fun finishedSubscribe() {
            getNextStep(pageResults = pageResults + pageResultOnCompletion)?.let {
                showBotPage(it)
            }
        }

        override fun errorDuringSubscribing() {
            // no-op
        }
    }

    inner class BotPageConfirmCoverageListener(
        private val disambiguatorsProcessed: List<AdditionalData>,
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        private val searchResponse: EligibilitySearchResponse?,
        private val searchResponseLegacy: EligibilitySearchResponseLegacy?,
    ) : BotPageConfirmCoverageInteractor.Listener {

        override fun doneWithSsn(
            eligibilitySearchRequest: EligibilitySearchRequest,
            searchResponse: EligibilitySearchResponse,
        ) {
            // Stored first so reprocessing and later pages see the request that included the SSN.
            lastSuccessfulEligibilityRequest = eligibilitySearchRequest
            processEligibilityResponse(
                searchResponse,
                pageResults,
                disambiguatorsProcessed + LAST_4_SSN,
                lastSuccessfulEligibilityRequest.specialAccessToken
            )
        }

        override fun doneWithSsnLegacy(
            eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy,
            searchResponseLegacy: EligibilitySearchResponseLegacy,
        ) {
            lastSuccessfulEligibilityRequestLegacy = eligibilitySearchRequestLegacy
            processEligibilityResponseLegacy(
                searchResponseLegacy,
                pageResults,
                disambiguatorsProcessed + LAST_4_SSN,
                lastSuccessfulEligibilityRequestLegacy.token
            )
        }

        /**
         * Skipping the SSN reprocesses the original response with LAST_4_SSN removed and marked
         * processed, so the flow moves on to date of birth, email or the plan; with no stored
         * response nothing happens.
         */
        override fun doneNoSsn() {
            if (enablePlanTypeExpansion) {
                if (searchResponse?.disambiguatingFields != null) {
                    processEligibilityResponse(
                        searchResponse.copy(
                            disambiguatingFields = searchResponse.disambiguatingFields.filter {
                                it != LAST_4_SSN
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + LAST_4_SSN,
                        lastSuccessfulEligibilityRequest.specialAccessToken
                    )
                }
            }else{
                if (searchResponseLegacy?.disambiguatingFields != null) {
                    processEligibilityResponseLegacy(
                        searchResponseLegacy.copy(
                            disambiguatingFields = searchResponseLegacy.disambiguatingFields.filter {
                                it != LAST_4_SSN
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + LAST_4_SSN,
                        lastSuccessfulEligibilityRequestLegacy.token
                    )
                }
            }
        }

        /**
         * Goes straight to the DTC availability check, which turns submitting off when it ends.
         */
        override fun getPersonalPlan() {
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }
    }


    // retry page: retries the DTC availability check, or continues without an eligibility match
    inner class NoMatchPageRetryListener(
        private val pageResults: List<PageResult>,
    ) : NoMatchPage.Listener {
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            // on this page, the primary button is the retry functionality
            inputStatusListener.submittingInput(true)
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            // clear the last eligibility requests and load the profile
            lastSuccessfulEligibilityRequest = EligibilitySearchRequest()
            lastSuccessfulEligibilityRequestLegacy = EligibilitySearchRequestLegacy()
            // Passes false for both flags, which the profile function and consumer read to decide
            // how a missing or failed profile is handled.
            fetchAndShowProfile(pageResults, false, false, inputStatusListener)
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
            // support button just links to our support page
            intentLauncher.openSupportLink()
        }
    }
    // like the retry listener, but only with retry / support
    inner class NoMatchPageOfferDTCListener(private val pageResults: List<PageResult>) : NoMatchPage.Listener {
        /**
         * Same retry as NoMatchPageRetryListener's primary action, locking input before the
         * asynchronous check.
         */
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            inputStatusListener.submittingInput(true)
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            intentLauncher.openSupportLink()
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
            // does nothing
        }
    }
    // allows the user to leave the flow
    inner class NoMatchPageFinishListener : NoMatchPage.Listener {
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            // leave button finishes the driver
            listener.done()
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            // support button just links to our support page
            intentLauncher.openSupportLink()
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
            // does nothing
        }
    }

    // handles the results of the email search page
    inner class EmailSearchListener(
        private val disambiguatorsProcessed: List<AdditionalData>,
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        private val searchResponse: EligibilitySearchResponse?,
        private val searchResponseLegacy: EligibilitySearchResponseLegacy?,
    ) : EmailSearchInteractor.Listener {

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }

        /**
         * Stores the request that included the email before reprocessing, as the SSN and date of
         * birth listeners do.
         */
        override fun doneWithEmail(eligibilitySearchRequest: EligibilitySearchRequest, searchResponse: EligibilitySearchResponse) {
            lastSuccessfulEligibilityRequest = eligibilitySearchRequest
            processEligibilityResponse(
                searchResponse,
                pageResults,
                // mark the email disambiguator as processed
                disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                lastSuccessfulEligibilityRequest.specialAccessToken
            )
        }

        override fun doneWithEmailLegacy(eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy, searchResponseLegacy: EligibilitySearchResponseLegacy) {
            lastSuccessfulEligibilityRequestLegacy = eligibilitySearchRequestLegacy
            processEligibilityResponseLegacy(
                searchResponseLegacy,
                pageResults,
                // mark the email disambiguator as processed
                disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                lastSuccessfulEligibilityRequestLegacy.token
            )
        }

        override fun doneNoEmail() {
            // no email - just pretend this result had no disambiguating fields for email
            if (enablePlanTypeExpansion) {
                // If no response for the active API was kept, skipping does nothing and the page
                // stays.
                searchResponse?.let {
                    val disambiguatingFieldsWithoutEmail = it.disambiguatingFields.filter {
                        it != AdditionalData.SPONSOR_EMAIL
                    }
                    val newEligibilitySearchResponse = it.copy(disambiguatingFields = disambiguatingFieldsWithoutEmail)
                    processEligibilityResponse(
                        newEligibilitySearchResponse,
                        pageResults,
                        disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                        lastSuccessfulEligibilityRequest.specialAccessToken
                    )
                }
            } else {
                searchResponseLegacy?.let {
                    val disambiguatingFieldsWithoutEmail = it.disambiguatingFields.filter {
                        it != AdditionalData.SPONSOR_EMAIL
                    }
                    val newEligibilitySearchResponse = it.copy(disambiguatingFields = disambiguatingFieldsWithoutEmail)
                    processEligibilityResponseLegacy(
                        newEligibilitySearchResponse,
                        pageResults,
                        disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                        lastSuccessfulEligibilityRequestLegacy.token
                    )
                }
            }
        }

        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }
    }

    // moves to the next step once the DTC purchase is confirmed
    inner class PaymentSummaryListener(
        private val pageResults: List<PageResult>,
        private val inputStatusListener: BotPageInputStatusListener,
    ) : PaymentSummaryInteractor.Listener {

        /**
         * A failed confirmation unlocks input and shows the banner for the given message.
         */
        override fun errorConfirmingPurchase(resourceId: Int) {
            inputStatusListener.submittingInput(false)
            uiNotificationService.showNotificationBanner(resourceId)
        }

        override fun startedPurchaseConfirmation() {
            inputStatusListener.submittingInput(true)
        }

        /**
         * DTC_SUBSCRIBED leads to the success page with DTC analytics.
         */
        override fun purchaseConfirmed() {
            val nextStep = PageResult.DTC_SUBSCRIBED.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    // moves to the next step once a DTC payment option is confirmed
    inner class PaymentOptionsListener(private val pageResults: List<PageResult>) : PaymentOptionsInteractor.Listener {

        override fun showErrorBanner(resourceId: Int) {
            uiNotificationService.showNotificationBanner(resourceId)
        }

        override fun showNetworkDialog() {
            uiNotificationService.showNetworkErrorDialog()
        }

        override fun startedPaymentOptionConfirmation() {
            // nothing to do here
        }

        /**
         * DTC_PAYMENT_OPTIONS_DONE opens the payment summary page.
         */
        override fun paymentOptionConfirmed() {
            val nextStep = PageResult.DTC_PAYMENT_OPTIONS_DONE.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    // moves on after the personal plan cost has been viewed
    inner class PersonalPlanCostListener(
        private val pageResults: List<PageResult>,
    ) : (BotPageInputStatusListener) -> Unit {
        /**
         * VIEWED_DTC_PLAN opens the benefit details. The back button gets the results including
         * VIEWED_DTC_PLAN, so pressing it drops that entry and shows this pricing page again. With
         * legacy patient info the header is null and showBotPage picks the close-button one.
         */
        override fun invoke(botPageInputStatusListener: BotPageInputStatusListener) {
            val nextStep = PageResult.VIEWED_DTC_PLAN.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                showBotPage(
                    nextStep,
                    if (existingPatientInfoLegacy == null) {
                        // only show a header when there is no existing patient info
                        createGoBackHeaderModel(pageResults + PageResult.VIEWED_DTC_PLAN)
                    } else null
                )
            }
        }
    }

    // partner prompt page: fetch the profile now, or open the partner page and wait for prepopulation
    inner class ExpeditedOnboardingBotPageListener(
        private val partnerUrl: String,
        val pageResults: List<PageResult>,
        val inputStatusListener: BotPageInputStatusListener,
    ) : BotPagePromptInteractor.Listener {
        /**
         * Fetches the profile with the no-profile flag set to true, which the profile function and
         * consumer read.
         */
        override fun primaryButtonClicked(tag: Any) {
            // get back the data that was prepopulated
            fetchAndShowProfile(pageResults, true, false, inputStatusListener)
        }

        /**
         * distinctUntilChanged plus take(1) means the profile is fetched once, on the first change
         * to true. The subscription then completes. Pressing this button again replaces the earlier
         * subscription, and it is disposed when the scope ends.
         */
        private var prepopulationWait: Disposable? = null

        override fun secondaryButtonClicked(tag: Any) {
            // open this up in browser
            intentLauncher.startBrowserIntent(partnerUrl)
            // wait for prepopulation to occur
            prepopulationWait?.dispose()
            prepopulationWait = prepopulationService
                .prepopulationHasOccurred
                .distinctUntilChanged()
                .ifTrue()
                .take(1)
                .`as`(autoDisposable(scopeProvider))
                .subscribe { fetchAndShowProfile(pageResults, true, false, inputStatusListener) }
        }

        override fun tertiaryButtonClicked(tag: Any) {
            // nothing to do for the tertiary button
        }
    }

    // endregion
}
