package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import android.view.ViewGroup
import com.fendetra.patientapp.core.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.eligibility.PlanType
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.network.model.subscription.PlanType as SubscriptionPlanType
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardFormType
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameFormType
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.Finish
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchBotPageModels
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.pagemodel.BotPageInputPrompt
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.GoToNextPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.LoadProfile
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.WelcomeBotPageModels
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.WelcomePage
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1

/**
 * This builds each onboarding page from the ordered list of PageResult values collected so far.
 * The two flags choose between the V2 and legacy patient data and the 2020 DTC auto-renewal
 * behaviour.
 */
class OnboardingBotDriver : BotDriver {
    val context: Context
    val analyticsService: AnalyticsService
    val listener: Listener
    val existingPatientInfo: ExistingPatientInfo?
    val existingPatientInfoLegacy: ExistingPatientInfoLegacy?
    val covidSymptomChecker: CovidSymptomChecker?
    val enableDtcAutoRenewal2020: Boolean
    val enablePlanTypeExpansion: Boolean
    /**
     * This is passed into the greeting, pricing and no-match messages, so it should be set before
     * those pages are produced.
     */
    var firstName: String
    /**
     * This is read by the pricing, payment options and payment summary pages, so it must hold the
     * chosen plan before any of them is reached.
     */
    var selectedDtcPlan: OfferedDtcPlan

    interface Listener {
        fun done()
    }

    /**
     * This runs when Done is pressed on the success page and advances the flow with DONE added to
     * the results.
     */
    inner class SuccessDoneListener(val pageResults: List<PageResult>) : Function1<BotPageInputStatusListener, Unit> {
        override fun invoke(botPageInputStatusListener: BotPageInputStatusListener) {
            // This builds a new list with DONE appended rather than changing the stored results. A
            // null next step means no further page is shown.
            val nextStep = getNextStep(pageResults + PageResult.DONE)

            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    /**
     * This must be assigned before getNextStep reaches the benefits page, otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dtcBenefitsListenerBuilder: DtcBenefitDetailsListenerBuilder

    inner class DtcBenefitDetailsListenerBuilder {
        fun build(pageResults: List<PageResult>): DtcBenefitDetailsListener = DtcBenefitDetailsListener(pageResults)
    }

    val paymentOptionsBuilder: PaymentOptionsBuilder

    /**
     * This must be assigned before the payment options page is built, for the same lateinit
     * reason.
     */
    lateinit var paymentOptionsListenerBuilder: PaymentOptionsListenerBuilder

    inner class PaymentOptionsListenerBuilder {
        fun build(pageResults: List<PageResult>): PaymentOptionsListener = PaymentOptionsListener(pageResults)
    }

    val paymentSummaryBuilder: PaymentSummaryBuilder

    /**
     * This must be assigned before the payment summary page is built, for the same lateinit
     * reason.
     */
    lateinit var paymentSummaryListenerBuilder: PaymentSummaryListenerBuilder

    inner class PaymentSummaryListenerBuilder {
        fun build(pageResults: List<PageResult>, inputStatusListener: BotPageInputStatusListener): PaymentSummaryListener =
                PaymentSummaryListener(pageResults, inputStatusListener)
    }

    /**
     * Picks the next onboarding page from the results gathered so far, or returns null once onboarding is done.
     */
    fun getNextStep(pageResults: List<PageResult>): BotPageModel? {
        // An empty history means onboarding is just starting. This branch always returns, so the
        // pageResults.last() call below never sees an empty list.
        if (pageResults.isEmpty()) {
            // The flag picks which patient info field is consulted. Only existingPatientInfo is
            // read when it is on, and only existingPatientInfoLegacy when it is off.
            return if (enablePlanTypeExpansion) {
                val existingPatientInfo = existingPatientInfo
                if (existingPatientInfo == null) {
                    val params = PreferredNameBuilder.PreferredNameParams(PreferredNameFormType.ONBOARDING, null)
                    BotPageModel("PreferredName",
                            listOf(
                                    context.getString(R.string._986c_onboarding_welcome_one_a),
                                    context.getString(R.string._986c_onboarding_welcome_one_b),
                                    context.getString(R.string._986c_preferred_name_prompt)),
                            PreferredNameBotPageModel1(this, params, pageResults))
                } else if (existingPatientInfo.subscription?.plan?.planType == PlanTypeV2.DTC && !existingPatientInfo.hasActiveDtc()) {
                    // A returning patient whose DTC subscription is no longer active gets the
                    // welcome-back page instead of the coverage check.
                    dtcWelcomeBackModel(pageResults)
                } else {
                    // Any other existing patient, with a non-DTC plan or an active DTC, goes
                    // straight to the coverage check.
                    checkForCoverageRenewalModel(pageResults)
                }
            } else {
                val existingPatientInfoLegacy = existingPatientInfoLegacy
                if (existingPatientInfoLegacy == null) {
                    when {
                        // With a COVID symptom checker present, new patients start on the COVID
                        // variant of the first welcome page.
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
            0 -> {
                when {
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
            1 -> toBotPageModel(WelcomePage("WELCOME_TWO",
                    listOf(R.string._986c_onboarding_welcome_two_a, R.string._986c_onboarding_welcome_two_b).map { context.getString(it) },
                    context.getString(R.string._986c_onboarding_welcome_button_tell_me),
                    null,
                    SecondaryButtonStyle.GREY_BORDER,
                    BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                    GoToNextPage(PageResult.WELCOME_TWO_DONE)), pageResults)
            2 -> toBotPageModel(WelcomePage("WELCOME_TWO_COVID",
                    listOf(R.string._986c_onboarding_welcome_two_a_covid, R.string._986c_onboarding_welcome_two_b).map { context.getString(it) },
                    context.getString(R.string._986c_onboarding_welcome_button_tell_me),
                    null,
                    SecondaryButtonStyle.GREY_BORDER,
                    BotPagePromptBuilder.BotPagePromptLayout.OutlinedButtons,
                    GoToNextPage(PageResult.WELCOME_TWO_COVID_DONE)), pageResults)
            // Both results lead to the same page, which ends with LoadProfile rather than
            // GoToNextPage.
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
            5 -> checkForCoverageRenewalModel(pageResults)
            6 -> {
                // This counts NO_MATCH results across the whole history, not just the latest. From
                // the second no-match onward the final no-match page is shown whatever the DTC
                // status is.
                val noMatchCount = pageResults.count { it == PageResult.NO_MATCH }
                if (noMatchCount >= 2) {
                    toBotPageModel(NoMatchBotPageModels.noMatchFinal(context, firstName), pageResults)
                } else {
                    // This reads from the same source the empty-history branch uses, so the flag
                    // must not change during one onboarding run.
                    val hasActiveDtc = if (enablePlanTypeExpansion) {
                        existingPatientInfo?.hasActiveDtc()
                    } else {
                        existingPatientInfoLegacy?.hasActiveDtc()
                    }
                    // A null here means there is no patient info for the source the flag selects,
                    // and that case gets the retry page. True and false both come from an existing
                    // patient's hasActiveDtc().
                    when (hasActiveDtc) {
                        null -> toBotPageModel(NoMatchBotPageModels.noMatchRetryAttempt(context, firstName), pageResults)
                        true -> toBotPageModel(NoMatchPage("NoMatch", "ManageSubActiveDtcCheckCoverage",
                                listOf(
                                        context.getString(R.string._986c_onboarding_manage_sub_active_dtc_account_share_no_match_a, firstName),
                                        context.getString(R.string._986c_onboarding_manage_sub_active_dtc_no_match_b, "Personal Plan")),
                                context.getString(R.string._986c_done),
                                R.drawable._986c_ic_check,
                                context.getString(R.string._986c_contact_support),
                                SecondaryButtonStyle.GREY_BORDER, null, null, null, null,
                                BotPagePromptBuilder.BotPagePromptLayout.PrimarySecondary, Finish), pageResults)
                        false -> toBotPageModel(NoMatchBotPageModels.noMatchFinal(context, firstName), pageResults)
                    }
                }
            }
            7 -> {
                // For a NewDtcPlan the first fee and duration come from its standard offer, while
                // the second pair in the message always comes from selectedDtcPlan itself. For a
                // ReturningDtcPlan both pairs are identical.
                val (subscriptionFee, durationString) = when (val plan = selectedDtcPlan) {
                    is ReturningDtcPlan -> plan.subscriptionFee to plan.durationString
                    is NewDtcPlan -> plan.standardOffer.price to plan.standardOffer.durationString
                }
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
                val dtcBenefitDetailsListener = dtcBenefitsListenerBuilder.build(pageResults)
                BotPageModel("PersonalPlanBenefits",
                        listOf(context.getString(R.string._986c_onboarding_dtc_benefits_message, "Personal Plan")),
                        DtcBenefitsPageModel1(this, dtcBenefitDetailsListener))
            }
            // Both results show the same add-card prompt.
            10, 11 -> BotPageModel("AddCardPrompt",
                    listOf(
                            context.getString(R.string._986c_onboarding_payment_prompt_a),
                            context.getString(R.string._986c_onboarding_payment_prompt_b),
                            context.getString(R.string._986c_onboarding_payment_prompt_c)),
                    GetNextStep6(pageResults, this))
            12, 13, 15, 16, 19, 20 -> {
                // This re-reads the same ordinal to pick the analytics plan type. Of the outer
                // cases only 13 reaches else, so it is reported as an "unknown" product.
                val planType = when (pageResults.last().ordinal) {
                    12 -> SubscriptionPlanType.PPO
                    15 -> SubscriptionPlanType.DTC
                    16, 19, 20 -> SubscriptionPlanType.HSA
                    else -> null
                }
                // One subscription event is emitted each time this branch builds the success page,
                // so calling getNextStep again with the same history emits it again.
                if (planType != null) {
                    analyticsService.subscriptionCreated(planType)
                } else {
                    analyticsService.emit("SubscriptionCreated", mapOf("product" to "unknown"))
                }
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
            // The three add-card pages share their text but pass different listeners, so what
            // follows card entry depends on which result led here.
            14 -> BotPageModel("AddCardDtcPageName",
                    listOf(
                            context.getString(R.string._986c_onboarding_enter_payment_a),
                            context.getString(R.string._986c_onboarding_enter_payment_b)),
                    { view: ViewGroup, inputStatusListener: BotPageInputStatusListener ->
                        AddCardBuilder(GetNextStep5Listener(this, pageResults, inputStatusListener)).build(view, AddCardFormType.ADD)
                    })
            17 -> BotPageModel("AddCardPageName",
                    listOf(
                            context.getString(R.string._986c_onboarding_enter_payment_a),
                            context.getString(R.string._986c_onboarding_enter_payment_b)),
                    { view: ViewGroup, inputStatusListener: BotPageInputStatusListener ->
                        AddCardBuilder(GetNextStep3Listener(this, pageResults, inputStatusListener)).build(view, AddCardFormType.ADD)
                    })
            18 -> BotPageModel("AddCardPageName",
                    listOf(
                            context.getString(R.string._986c_onboarding_enter_payment_a),
                            context.getString(R.string._986c_onboarding_enter_payment_b)),
                    { view: ViewGroup, inputStatusListener: BotPageInputStatusListener ->
                        AddCardBuilder(GetNextStep4Listener(this, pageResults, inputStatusListener)).build(view, AddCardFormType.ADD)
                    })
            // The input status listener is ignored here, unlike the payment summary page, which
            // forwards it to its listener.
            21 -> BotPageModel("PaymentOptionsPage",
                    listOf(context.getString(R.string._986c_onboarding_payment_options_text)),
                    { viewGroup: ViewGroup, _: BotPageInputStatusListener ->
                        paymentOptionsBuilder.build(viewGroup,
                                paymentOptionsListenerBuilder.build(pageResults),
                                selectedDtcPlan,
                                enableDtcAutoRenewal2020)
                    })
            // Both the flag and selectedDtcPlan are passed through, so the summary matches what
            // the options page offered.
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
            23 -> {
                // The listener is notified before null is returned, so callers receive no page
                // after onboarding ends.
                listener.done()
                null
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
