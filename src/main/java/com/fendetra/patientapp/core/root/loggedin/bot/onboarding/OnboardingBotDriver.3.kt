package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.uber.autodispose.autoDispose
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class OnboardingBotDriver(
    val context: Context,
    val onboardingProfileService: OnboardingProfileService,

    // Events
    val listener: Listener,

    // Email search
    val emailSearchBuilder: EmailSearchBuilder,

    // Lifecycle
    val scopeProvider: LifecycleScopeProvider<*>,

    // Feature flags
    val enablePlanTypeExpansion: Boolean,

    val mainThreadScheduler: Scheduler,
) : BotDriver {

    inner class BotPageReviewBenefitsListenerBuilder {
        fun build(pageResults: List<PageResult>, pageResultOnCompletion: PageResult): BotPageReviewBenefitsListener {
            return BotPageReviewBenefitsListener(pageResults, pageResultOnCompletion)
        }
    }

    inner class EmailSearchListenerBuilder {
        fun build(
            disambiguatorsProcessed: List<AdditionalData>,
            pageResults: List<PageResult>,
            inputStatusListener: BotPageInputStatusListener,
            searchResponse: EligibilitySearchResponse?,
            searchResponseLegacy: EligibilitySearchResponseLegacy?
        ): EmailSearchListener {
            // The listener constructor takes inputStatusListener before pageResults, unlike
            // build's parameter order.
            return EmailSearchListener(
                disambiguatorsProcessed,
                inputStatusListener,
                pageResults,
                searchResponse,
                searchResponseLegacy
            )
        }
    }

    interface Listener {
        fun done()
    }

    /**
     * BehaviorSubject replays the latest header to each new subscriber.
     */
    val _header = BehaviorSubject.create<BotHeaderModel>()

    /**
     * hide() stops subscribers from casting back to the subject and emitting headers.
     */
    override val header: Observable<BotHeaderModel>
        get() = _header.hide()

    /**
     * Must be assigned before any email search page renders, or the content lambda throws
     * UninitializedPropertyAccessException.
     */
    lateinit var botPageReviewBenefitsListenerBuilder: BotPageReviewBenefitsListenerBuilder

    /**
     * Inner builder classes need an instance of this driver, so they are created and assigned from
     * outside.
     */
    lateinit var emailSearchListenerBuilder: EmailSearchListenerBuilder

    // region Pages
    // region Email Search
    fun emailCheckModel(
        additionalData: List<AdditionalData>,
        pageResults: List<PageResult>,
        emailCheckRequest: EligibilitySearchRequest?,
        emailCheckRequestLegacy: EligibilitySearchRequestLegacy?,
        emailCheckResponse: EligibilitySearchResponse,
        emailCheckResponseLegacy: EligibilitySearchResponseLegacy
    ): BotPageModel = BotPageModel(
        identifier = "EmailSearch",
        staticMessages = listOf(
            when (additionalData.isNullOrEmpty()) {
                // A non-empty additionalData list means disambiguators were already collected, so
                // this search is shown as the last step.
                false -> context.getString(R.string._986c_onboarding_search_last_step)
                // Null or empty additionalData falls back to the plain coverage confirmation
                // message.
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

    fun fetchAndShowProfile(
        pageResults: List<PageResult>,
        mustSucceed: Boolean,
        isCreatingProfile: Boolean,
        inputStatusListener: BotPageInputStatusListener
    ) {
        // observeOn comes first, so the flatMap body and doFinally run on the main thread. When
        // failedIrrecoverably returns true, Single.never() keeps the stream open and doFinally
        // fires only when the scope disposes it, so input stays in the submitting state until
        // then.
        onboardingProfileService.fetchProfile()
            .observeOn(mainThreadScheduler)
            .doOnSubscribe { inputStatusListener.submittingInput(true) }
            .doFinally { inputStatusListener.submittingInput(false) }
            .flatMap { result ->
                if (failedIrrecoverably(result, mustSucceed)) return@flatMap Single.never()

                val onboardingProfile = extractOnboardingProfile(result)
                val botPageModel = buildProfileBotPageModel(isCreatingProfile,
                        onboardingProfile,
                        pageResults)
                // Wrapped in Single.just so the success branch has the same type as the
                // Single.never() branch.
                Single.just(botPageModel)
            }
            .autoDispose(scopeProvider)
            .subscribe { botPageModel ->
                showPresentationResultMessage(
                    presentationPageResults = pageResults,
                    mustSucceed = mustSucceed,
                    isCreatingProfile = isCreatingProfile,
                    botPageModel = botPageModel
                )
            }
    }
}
