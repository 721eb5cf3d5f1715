package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchBotPageModels
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Drives the onboarding bot: pages go out through _page and indicator changes through _header,
 * both of which replay their latest value to new subscribers.
 */
class OnboardingBotDriver(
    val context: Context,
    val listener: Listener,
    val botPageReviewBenefitsBuilder: BotPageReviewBenefitsBuilder,
    val existingPatientInfo: ExistingPatientInfo?,
    val enablePlanTypeExpansion: Boolean
) : BotDriver {
    /**
     * hide() hands out a read-only view, so subscribers cannot push pages into _page.
     */
    override val page: Observable<BotPageModel>
        get() = _page.hide()

    val _page = BehaviorSubject.create<BotPageModel>()
    val _header = BehaviorSubject.create<BotHeaderModel>()

    var firstName: String? = null
    var planId: String? = null
    var lastSuccessfulEligibilityRequest: EligibilitySearchRequest? = null

    override fun presentationStateUpdated(presentationState: BotPagePresentationState) {
        // An exhaustive when used as a value, so a new presentation state will not compile until
        // it is mapped here.
        val botIndicatorState = when (presentationState) {
            BotPagePresentationState.LOADING -> BotIndicatorState.LOADING
            BotPagePresentationState.RESTING -> BotIndicatorState.RESTING
            BotPagePresentationState.AWAITING_INPUT -> BotIndicatorState.AWAITING_INPUT
            BotPagePresentationState.PULSING -> BotIndicatorState.PULSING
        }

        // Only the indicator changes; the current barBuilder is carried over, and it is null
        // before any header has been sent.
        _header.onNext(
            BotHeaderModel(
                botIndicatorState,
                _header.value?.barBuilder
            )
        )
    }

    /**
     * Picks the single next page from an eligibility response and shows it, or shows nothing if no
     * step results.
     */
    fun processEligibilityResponse(
        eligibilitySearchResponse: EligibilitySearchResponse,
        pageResults: List<PageResult>,
        disambiguatorsProcessed: List<AdditionalData>,
        linkRedeemed: String?
    ) {
        val disambiguatorsRequired = eligibilitySearchResponse.disambiguatingFields
        val responsePlan = eligibilitySearchResponse.plan
        // The first matching branch wins, so the order sets priority. A DTC plan counts as no
        // match even with a redeemed link, a redeemed link with a plan skips every disambiguator,
        // and SSN is asked before DOB, which is asked before email.
        val nextStep: BotPageModel? = when {
            // No plan and nothing left to ask means no match.
            responsePlan == null && disambiguatorsRequired.isEmpty() ->
                getNextStep(pageResults + PageResult.NO_MATCH)
            // Only reached when disambiguators are still required. With a redeemed link they are
            // not asked; the link no-match page is shown instead.
            responsePlan == null && linkRedeemed != null -> {
                // The redeemed link did not match a plan, so it is dropped from the request
                lastSuccessfulEligibilityRequest = lastSuccessfulEligibilityRequest!!.copy(linkCode = null)
                toBotPageModel(
                    NoMatchBotPageModels.noMatchLinkRedeemed(context, existingPatientInfo?.firstName ?: ""),
                    pageResults
                )
            }
            responsePlan?.planType == PlanTypeV2.DTC ->
                getNextStep(pageResults + PageResult.NO_MATCH)
            linkRedeemed != null && responsePlan != null -> {
                // Copies planId now, so a later change to the property does not reach this page.
                // The other match pages read the property when their view is built.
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
            // Each disambiguator is asked at most once. When every required one is already
            // processed and there is still no plan, the else branch reports no match.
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
        // A null next step leaves the current page in place.
        nextStep?.let { botPageModel: BotPageModel ->
            showBotPage(botPageModel, null)
        }
    }
}
