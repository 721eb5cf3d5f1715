package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.DtcPlan
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.HsaPlan
import com.fendetra.patientapp.core.network.model.eligibility.PpoPlan
import com.fendetra.patientapp.core.network.model.eligibility.VipTrialPlan
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.analytics.OnboardingEventEmitter
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchBotPageModels
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder.OfferButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder.ReviewBenefitsParams
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.PaymentSourceStatus
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import io.reactivex.subjects.BehaviorSubject

class OnboardingBotDriver internal constructor(
    val context: Context,
    val listener: Listener,
    val botPageReviewBenefitsBuilder: BotPageReviewBenefitsBuilder,
    val eventEmitter: OnboardingEventEmitter,
    val existingPatientInfo: ExistingPatientInfo?,
    val existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
    val enablePlanTypeExpansion: Boolean,
) : BotDriver {

    interface Listener {
        fun done()
    }

    /**
     * These lateinit fields must be set before processEligibilityResponseLegacy runs. The branches
     * read them, and reading an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var firstName: String
    lateinit var lastSuccessfulEligibilityRequest: EligibilitySearchRequest
    lateinit var lastSuccessfulEligibilityRequestLegacy: EligibilitySearchRequestLegacy

    fun processEligibilityResponseLegacy(
        eligibilitySearchResponseLegacy: EligibilitySearchResponseLegacy,
        pageResults: List<PageResult>,
        disambiguatorsProcessed: List<AdditionalData>,
        secretCode: String?
    ) {
        val disambiguatingFields = eligibilitySearchResponseLegacy.disambiguatingFields
        // Taken from all plans, DtcPlan included. Only this first entry's type decides the PPO and
        // HSA branches.
        val plan = eligibilitySearchResponseLegacy.plans.firstOrNull()
        // DtcPlan entries are left out, so only several non-DTC plans count as ambiguous. For
        // example, one PPO plus one DTC plan is not ambiguous.
        val rxPlans = eligibilitySearchResponseLegacy.plans.filter { it !is DtcPlan }
        // Branch order matters: ambiguity first, then a redeemed access code, then each pending
        // identity check (SSN, then date of birth, then sponsor email), and only then the plan
        // type. The first matching branch wins.
        val pageModel = when {
            rxPlans.size > 1 -> {
                getNextStep(pageResults + PageResult.NO_MATCH)
            }
            secretCode != null -> {
                val vipTrialPlan = eligibilitySearchResponseLegacy.plans.find { it is VipTrialPlan } as? VipTrialPlan
                if (vipTrialPlan != null) {
                    BotPageModel(
                        id = "VipMatch",
                        messages = listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName)),
                        inputBuilder = reviewVipBenefitsModelLegacy(pageResults, vipTrialPlan),
                    )
                } else {
                    // The access code is cleared from the stored request, so later steps that
                    // reuse it no longer send the code.
                    lastSuccessfulEligibilityRequestLegacy = lastSuccessfulEligibilityRequestLegacy.copy(accessCode = null)
                    toBotPageModel(
                        page = NoMatchBotPageModels.noMatchLinkRedeemed(
                            context = context,
                            firstName = existingPatientInfoLegacy?.firstName.orEmpty()
                        ),
                        pageResults = pageResults
                    )
                }
            }
            // Each check is asked at most once. Once a field is in disambiguatorsProcessed, the
            // next check or the plan branches are tried instead.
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
            plan is PpoPlan -> {
                BotPageModel(
                    id = "PpoMatch",
                    messages = listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName)),
                    inputBuilder = { container, _ ->
                        botPageReviewBenefitsBuilder.build(
                            container = container,
                            listener = botPageReviewBenefitsListenerBuilder.build(
                                pageResults = pageResults,
                                PageResult.PPO_SUBSCRIBED
                            ),
                            params = ReviewBenefitsParams(
                                benefitsDetail = plan.benefitDetails,
                                benefitTitle = plan.benefitTitle,
                                purchaseAnalytics = null,
                                eligibilitySearchRequestLegacy = lastSuccessfulEligibilityRequestLegacy,
                                enablePlanTypeExpansion = enablePlanTypeExpansion,
                                buttonStyle = OfferButtonStyle.SUBSCRIBE,
                                benefitPlanIdForPricing = plan.id,
                                employer = plan.sponsorName,
                                defaultCopay = plan.copayPerVisit ?: 0,
                                "",
                                0,
                            )
                        )
                    }
                )
            }
            plan is HsaPlan -> {
                BotPageModel(
                    id = "HsaMatch",
                    messages = listOf(context.getString(R.string._986c_onboarding_cost_is_covered, firstName)),
                    inputBuilder = { container, _ ->
                        val hsaSubscribeState = when {
                            existingPatientInfoLegacy?.paymentSource?.status == PaymentSourceStatus.ACTIVE -> PageResult.CARD_ALREADY_ACTIVE_HSA
                            (plan.copayPerVisit ?: 0) != 0 -> PageResult.HSA_SUBSCRIBED
                            else -> PageResult.CARD_ALREADY_ACTIVE_HSA
                        }

                        botPageReviewBenefitsBuilder.build(
                            container = container,
                            listener = botPageReviewBenefitsListenerBuilder.build(
                                pageResults = pageResults,
                                hsaSubscribeState
                            ),
                            params = ReviewBenefitsParams(
                                benefitsDetail = plan.benefitDetails,
                                benefitTitle = plan.benefitTitle,
                                purchaseAnalytics = null,
                                eligibilitySearchRequestLegacy = lastSuccessfulEligibilityRequestLegacy,
                                enablePlanTypeExpansion = enablePlanTypeExpansion,
                                buttonStyle = OfferButtonStyle.SUBSCRIBE,
                                benefitPlanIdForPricing = plan.id,
                                employer = plan.sponsorName,
                                defaultCopay = plan.copayPerVisit ?: 0,
                                "",
                                0,
                            )
                        )
                    }
                )
            }
            else -> {
                getNextStep(pageResults + PageResult.NO_MATCH)
            }
        }
        // getNextStep can yield null. In that case no page or header is emitted.
        pageModel?.also { showBotPage(it) }
    }

    /**
     * BehaviorSubject replays the latest page and header to late subscribers.
     */
    val _page = BehaviorSubject.create<BotPageModel>()
    val _header = BehaviorSubject.create<BotHeaderModel>()

    fun showBotPage(pageModel: BotPageModel, headerModel: BotHeaderModel? = null) {
        // An explicit header wins. Otherwise existing patients get a close button and new patients
        // see the loading indicator.
        val finalHeaderModel = headerModel
            ?: if (existingPatientInfo != null || existingPatientInfoLegacy != null) createCloseButtonHeaderModel(listener)
            else BotHeaderModel(BotIndicatorState.LOADING, null)
        // The page is emitted before its header, so subscribers to both see the new page first.
        _page.onNext(pageModel)
        _header.onNext(finalHeaderModel)

        // Ids missing from the map are still reported, as "<id>-unknown", unless that name is in
        // the ignore list.
        val event = OnboardingEventEmitter.BOT_PAGE_ID_TO_EVENT_MAP[pageModel.id] ?: "${pageModel.id}-unknown"
        if (event !in OnboardingEventEmitter.IGNORE_LIST) {

            // Only the ReviewBenefits event carries a product extra. All other events pass null
            // extras.
            val extras = if (event == "ReviewBenefits") {
                // pass product type when ReviewBenefits
                val type = when {
                    // The product comes from the id prefix. For example, "HsaMatch" gives "HSA",
                    // "PpoMatch" gives "PPO", and an id such as "Foo" gives "Foo-unknown".
                    pageModel.id.startsWith("Hsa") -> "Hsa".uppercase()
                    pageModel.id.startsWith("Ppo") -> "Ppo".uppercase()
                    pageModel.id.startsWith("Vip") -> "Vip".uppercase()
                    else -> "${pageModel.id}-unknown"
                }

                mapOf(
                    "product" to type
                )
            } else null

            eventEmitter.analyticsService.emit(event, extras)
        }
    }
}
