/*
 * Drives a one-page bot flow that fetches the patient's onboarding profile and shows a
 * review-profile page built from it. start sets the header to a transitioning state, fetches the
 * profile (retrying when the failure is retryable), then publishes the page model and a loading
 * header through the behavior subjects that callers watch via header and page. The page's input
 * view comes from CreateProfileBuilder. Its listener passes submit state back to the page and
 * passes completion to the outer Listener. createProfileListenerBuilder must be assigned before
 * the page's inputBuilder runs.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.fixup

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * The scheduler parameters default to the Android main thread and the RxJava computation pool, so
 * other schedulers can be passed in to run the hand-offs and the retry timer elsewhere.
 */
class FixupBotDriver(
    private val context: Context,
    private val createProfileBuilder: CreateProfileBuilder,
    private val listener: Listener,
    private val onboardingProfileService: OnboardingProfileService,
    private val scopeProvider: LifecycleScopeProvider<*>,
    private val uiNotificationService: UINotificationService,
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val computationScheduler: Scheduler = Schedulers.computation(),
) : BotDriver {

    /**
     * BehaviorSubject replays its latest value, so an observer that subscribes after start still
     * receives the current page and header.
     */
    private val _page = BehaviorSubject.create<BotPageModel>()
    private val _header = BehaviorSubject.create<BotHeaderModel>()

    /**
     * hide() exposes the subjects only as Observables, so callers can read values but cannot push
     * them.
     */
    override val header: Observable<BotHeaderModel> get() = _header.hide()
    override val page: Observable<BotPageModel> get() = _page.hide()

    override fun presentationStateUpdated(presentationState: BotPagePresentationState) {
        // Only the indicator state changes. The bar builder is carried over from the last emitted
        // header, or is null if no header has been emitted yet.
        _header.onNext(
            BotHeaderModel(
                botState = when (presentationState) {
                    BotPagePresentationState.WILL_PRESENT -> BotIndicatorState.LOADING
                    BotPagePresentationState.IS_PRESENTING -> BotIndicatorState.RESTING
                    BotPagePresentationState.IS_AWAITING_ACTION -> BotIndicatorState.AWAITING_INPUT
                    BotPagePresentationState.IS_TRANSITIONING -> BotIndicatorState.PULSING
                },
                barBuilder = _header.value?.barBuilder,
            )
        )
    }

    override fun start() {
        // The indicator pulses while the profile fetch is in flight.
        presentationStateUpdated(BotPagePresentationState.IS_TRANSITIONING)
        fetchProfileAndPageModel()
            .observeOn(mainThreadScheduler)
            .`as`(autoDisposable(scopeProvider))
            .subscribe {
                _page.onNext(it)
                // After the page is published, the header goes back to LOADING with no bar
                // builder, which drops any bar builder carried over earlier.
                _header.onNext(
                    BotHeaderModel(
                        botState = BotIndicatorState.LOADING,
                        barBuilder = null,
                    )
                )
            }
    }

    /**
     * A null profile (the no-account case) produces the same page with nothing prefilled.
     * inputBuilder reads createProfileListenerBuilder only when the input view is built, not when
     * this model is created.
     */
    private fun reviewProfileModel(profile: RawOnboardingProfile?): BotPageModel {
        return BotPageModel(
            id = "REVIEW_PROFILE",
            botText = listOf(context.getString(R.string._986c_review_profile_bot_text)),
            inputBuilder = { container, inputStatusListener ->
                createProfileBuilder.build(
                    parentViewGroup = container,
                    listener = createProfileListenerBuilder.build(inputStatusListener),
                    questionIndex = R.string._986c_review_profile_header,
                    rawOnboardingProfile = profile,
                    null,
                    showNameError = true,
                )
            },
        )
    }

    /**
     * numInvocations counts earlier failed attempts and sets the retry delay. The first call uses
     * 0, and each retry passes one more, so the third attempt waits Retry.generateDelayMs(1) ms.
     */
    private fun fetchProfileAndPageModel(
        numInvocations: Int = 0
    ): Maybe<BotPageModel> {
        return onboardingProfileService.fetchProfile()
            .observeOn(mainThreadScheduler)
            .flatMapMaybe { result ->
                when (result) {
                    is OnboardingProfileSuccess -> Maybe.just(reviewProfileModel(profile = result.onboardingProfile))
                    is OnboardingProfileNoAccount -> Maybe.just(reviewProfileModel(profile = null))
                    is OnboardingProfileRetryableFailure -> {
                        // Retryable failure: fetch again after a delay that grows with each
                        // attempt. We retry forever.
                        listener.displayErrorToast()
                        // The timer fires on the computation scheduler. The recursive fetch then
                        // switches back to the main thread through its own observeOn before its
                        // result is mapped.
                        return@flatMapMaybe Maybe.timer(Retry.generateDelayMs(numInvocations), TimeUnit.MILLISECONDS, computationScheduler)
                            .flatMap { fetchProfileAndPageModel(numInvocations + 1) }
                    }
                    is OnboardingProfileFailure -> {
                        // Unrecoverable: the patient stays on this screen.
                        presentationStateUpdated(BotPagePresentationState.IS_AWAITING_ACTION)
                        listener.displayErrorToast()
                        // A Maybe that never completes means start never publishes a page, so the
                        // header keeps the AWAITING_INPUT state set just above.
                        Maybe.never()
                    }
                }
            }
    }

    interface Listener {
        fun done()

        fun displayErrorToast()
    }

    /**
     * Being an inner class, each builder is tied to this driver and reads its listener and
     * uiNotificationService.
     */
    inner class CreateProfileListenerBuilder {
        fun build(inputStatusListener: BotPageInputStatusListener): CreateProfileListener =
            CreateProfileListener(inputStatusListener)
    }

    inner class CreateProfileListener(
        private val inputStatusListener: BotPageInputStatusListener,
    ) : CreateProfileInteractor.Listener {

        /**
         * The first name is ignored, and completion is forwarded to the driver's listener.
         */
        override fun done(firstName: String) {
            listener.done()
        }

        override fun waitingForInput() {
            // Tells the page that submission has finished and it can accept input again.
            inputStatusListener.submittingInput(false)
        }

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun error() {
            // Profile errors show a notification banner, unlike fetch failures, which go through
            // listener.displayErrorToast.
            uiNotificationService.showNotificationBanner(messageId = R.string._986c_generic_error_v2)
        }
    }

    /**
     * Has to be assigned before the review page's input is built, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var createProfileListenerBuilder: CreateProfileListenerBuilder
}
