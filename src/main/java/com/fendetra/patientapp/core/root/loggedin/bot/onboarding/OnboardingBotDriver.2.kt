package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader.LoaderInputInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.pagemodel.BotPageInputPrompt
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.OnboardingEligibility
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailure
import com.fendetra.patientapp.core.service.OnboardingEligibilityFailureLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilityResult
import com.fendetra.patientapp.core.service.OnboardingEligibilityResultLegacy
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccess
import com.fendetra.patientapp.core.service.OnboardingEligibilitySuccessLegacy
import io.reactivex.Scheduler
import io.reactivex.Single

internal class OnboardingBotDriver(
    private val context: Context,
    private val mainThreadScheduler: Scheduler,
    private val onboardingEligibility: OnboardingEligibility,
    private val loaderInputBuilder: LoaderInputBuilder,
    private val listener: Listener,
    private val enablePlanTypeExpansion: Boolean,
    private val primaryMemberDateOfBirthBuilder: PrimaryMemberDateOfBirthBuilder,
) : BotDriver {

    /**
     * Sent again by the coverage check when enablePlanTypeExpansion is true. It may still be null
     * if no request was stored.
     */
    var lastSuccessfulEligibilityRequest: EligibilitySearchRequest? = null
    /**
     * Legacy counterpart, used only when enablePlanTypeExpansion is false.
     */
    var lastSuccessfulEligibilityRequestLegacy: EligibilitySearchRequestLegacy? = null

    /**
     * Must be assigned before the coverage page's input is built, or reading it throws
     * UninitializedPropertyAccessException. Exactly one of the two Singles is non-null: the
     * plan-type expansion path passes the first, the legacy path the second.
     */
    lateinit var checkForCoverageRenewalListenerBuilder: (List<PageResult>, Single<OnboardingEligibilityResult>?, Single<OnboardingEligibilityResultLegacy>?) -> LoaderInputInteractor.Listener
    /**
     * Must be assigned before the date-of-birth page's input is built, since its inputBuilder
     * calls it.
     */
    private lateinit var primaryMemberDateOfBirthListenerBuilder: PrimaryMemberDateOfBirthListenerBuilder

    interface Listener {
        fun done()
    }

    private fun checkForCoverageRenewalModel(pageResults: List<PageResult>) =
        BotPageModel(
            id = "CheckForCoveragePage",
            messages = listOf(context.getString(R.string._986c_checking_for_coverage)),
            inputBuilder = { parentView, listener ->
                if (enablePlanTypeExpansion) {
                    // cache() makes the listener built below and loadingComplete share one
                    // eligibility call and its result. Without it, each subscriber would send its
                    // own request. observeOn moves the result onto the main thread before either
                    // one sees it.
                    val eligibilityCall = onboardingEligibility.checkEligibility(lastSuccessfulEligibilityRequest)
                        .observeOn(mainThreadScheduler)
                        .cache()

                    loaderInputBuilder.build(
                        parentView,
                        checkForCoverageRenewalListenerBuilder(pageResults, eligibilityCall, null),
                        listener,
                        loadingComplete = eligibilityCall.map {
                            // The when covers both result types, so every eligibility outcome ends
                            // the loader as either Success or Failure.
                            when (it) {
                                is OnboardingEligibilitySuccess -> LoaderInputInteractor.Result.Success
                                is OnboardingEligibilityFailure -> LoaderInputInteractor.Result.Failure
                            }
                        }
                    )
                } else {
                    // Same caching and main-thread delivery as the expansion path, but using the
                    // legacy request and result types.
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

    /**
     * Both request and response variants are passed through, and the builder gets
     * enablePlanTypeExpansion, so one page serves both modes.
     */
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
            messages = listOf(
                if (disambiguatorsProcessed.isNotEmpty()) {
                    // When disambiguators have already been processed, the page asks for more
                    // information instead of the first-time confirm-coverage message.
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

    private fun dtcWelcomeBackModel(pageResults: List<PageResult>): BotPageModel {
        val listener = DtcWelcomeBackListener(pageResults)
        // Both button actions share one listener, so they see the same pageResults.
        return BotPageInputPrompt(
            id = "DtcWelcomeBack",
            messages = listOf(
                context.getString(R.string._986c_dtc_renewals_welcome_back1),
                context.getString(R.string._986c_dtc_renewals_welcome_back2),
                context.getString(R.string._986c_dtc_renewals_welcome_back3)
            ),
            params = BotPagePromptBuilder.BotPagePromptParams(
                primaryButtonLabel = "",
                primaryButtonText = context.getString(R.string._986c_continue_with_personal_plan,"Personal Plan"),
                primaryButtonIcon = R.drawable._986c_ic_arrow_forward_white,
                secondaryButtonText = context.getString(R.string._986c_check_for_sponsor),
                secondaryButtonLabel = null,
                secondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
            ),
            onPrimaryButtonClickListener = welcomeBackPersonalPlanAction(listener),
            onSecondaryButtonClickListener = welcomeBackSponsorAction(listener),
        ).build()
    }

    /**
     * An inner class so the listener it creates can reach the driver's state. Its invoke operator
     * lets the field be called like a function.
     */
    private inner class PrimaryMemberDateOfBirthListenerBuilder {
        operator fun invoke(
            disambiguatorsProcessed: List<AdditionalData>,
            inputStatusListener: BotPageInputStatusListener,
            pageResults: List<PageResult>,
            response: EligibilitySearchResponse?,
            legacyResponse: EligibilitySearchResponseLegacy?
        ) = PrimaryMemberDateOfBirthListener(disambiguatorsProcessed, inputStatusListener, pageResults, response, legacyResponse)
    }

    /**
     * Holds the pageResults that were current when the welcome-back page was built.
     */
    private inner class DtcWelcomeBackListener(val pageResults: List<PageResult>)
}
