/*
 * Drives the bot chat header from page-model, chat and accessibility streams, sending results to
 * the presenter and forwarding clicks to the parent listener. All wiring happens in
 * didBecomeActive, and autoDisposable(this) ties each subscription to the interactor's lifecycle.
 * Presenter updates are moved to mainThreadScheduler, and timed waits run on computationScheduler.
 * The clinician claim and bio transitions each fire once because of take(1). Each hides the
 * indicator and background, waits on fade durations read from resources, then restores them,
 * sometimes with a new theme. The clinician photo is shown once the clinician is introduced and
 * the provider has an attachment URI.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import android.annotation.SuppressLint
import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianBioPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianClaimPage
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.botchat.BotIndicatorService
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.currentAndPreviousValue
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max

@SuppressLint("AutoDispose")
class BotChatHeaderInteractor : Interactor<BotChatHeaderInteractor.BotChatHeaderPresenter, BotChatHeaderRouter>() {

    // interface to communicate with parent
    interface Listener {
        /**
         * Called for every presenter photo click, with no filtering or state check in this class.
         */
        fun providerPhotoClicked()
        /**
         * Called for every end button click; this class does no confirmation or cleanup first.
         */
        fun endVisit()
    }

    interface BotChatHeaderPresenter {
        val endButtonClicked: Observable<Unit>
        val providerPhotoClicked: Observable<Unit>

        fun setTheme(theme: BotHeaderTheme)
        fun setBotIndicatorState(state: BotIndicatorState)
        fun setBackgroundVisibility(isVisible: Boolean)
        /**
         * Returns a Completable so callers can chain andThen and start the next step only after
         * the transition completes.
         */
        fun transitionBotIndicatorVisibility(isVisible: Boolean) : Completable
        fun transitionEndButtonVisible(isVisible: Boolean)
        fun showClinicianPhoto(providerPhotoUri: String)
        fun setIndicatorAccessibilityFocus()
        fun setAccessibility(isContentsAccessible: Boolean)
    }

    @Inject lateinit var listener: Listener
    @Inject lateinit var presenter: BotChatHeaderPresenter

    @Inject internal lateinit var pageModelService: PageModelService
    @Inject lateinit var chatService: ChatService
    @Inject internal lateinit var botIndicatorService: BotIndicatorService
    /**
     * Both schedulers are unqualified Scheduler injections; this class uses this one for presenter
     * calls and the next one for timed delays.
     */
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var computationScheduler: Scheduler
    @Inject lateinit var resources: Resources

    /**
     * Each emitted flag goes straight to presenter.setAccessibility on the main thread.
     */
    @Inject @Named("setContentsAccessible") lateinit var setContentsAccessible : Observable<Boolean>

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // fetch the claiming provider's profile and cache its photo; never emits
        pageModelService.prefetchClinicianPhoto()
            .autoDisposable(this)
            .subscribe()

        // Focus is requested once at activation and again on every page change below.
        presenter.setIndicatorAccessibilityFocus()

        // Manage bot chat indicator state stream
        botIndicatorService.botIndicatorState
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::setBotIndicatorState)

        pageModelService.pageChanges
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setIndicatorAccessibilityFocus() }

        setupEndButton()

        // manage clinician claim page transitions
        // - hide indicator and background
        // - wait until the page fade out is longer than the fade in
        // - switch the theme and show indicator and background again
        pageModelService.mostRecentPageModel
            .map { it is ClinicianClaimPage }
            .ifTrue()
            .take(1)
            .observeOn(mainThreadScheduler)
            .switchMap {
                // The background hides at once, but Unit only reaches the delay after the
                // indicator's hide transition completes.
                presenter.setBackgroundVisibility(false)
                presenter.transitionBotIndicatorVisibility(false)
                    .andThen(Observable.just(Unit))
            }
            .delay(max(getPageTransitionDuration(false) - getPageTransitionDuration(true), 0L), TimeUnit.MILLISECONDS, computationScheduler)
            .observeOn(mainThreadScheduler)
            .switchMap {
                // This runs max(fadeOut - fadeIn, 0) ms after the hide finishes. For example,
                // fade-out 400 and fade-in 300 give 100 ms, while a fade-in of 500 clamps to 0
                // instead of a negative delay.
                presenter.setTheme(BotHeaderTheme.CLINICIAN_CLAIM)
                presenter.setBackgroundVisibility(true)
                presenter.transitionBotIndicatorVisibility(true)
                    .andThen(Observable.just(Unit))
            }
            .autoDisposable(this)
            .subscribe()

        // manage clinician bio page entrance transitions
        pageModelService.mostRecentPageModel
            .map { it is ClinicianBioPage }
            .ifTrue()
            .take(1)
            .observeOn(mainThreadScheduler)
            .switchMap {
                // Only hides here; the separate exit stream below brings the indicator and
                // background back.
                presenter.setBackgroundVisibility(false)
                presenter.transitionBotIndicatorVisibility(false)
                    .andThen(Observable.just(Unit))
            }
            .autoDisposable(this)
            .subscribe()

        // manage clinician bio page exit transitions
        pageModelService.mostRecentPageModel
            .map { it is ClinicianBioPage }
            .distinctUntilChanged()
            .currentAndPreviousValue()
            .map { (current, previous) ->
                val exiting = previous.isPresent && previous.get() && !current
                // previous is empty on the first value, so a first non-bio page never counts as an
                // exit. With distinct values false, true, false, only the third pair (false,
                // previous true) yields true.
                exiting
            }
            .ifTrue()
            .take(1)
            .observeOn(mainThreadScheduler)
            .doOnNext {
                // The background hides and the theme resets to DEFAULT immediately, then the
                // indicator waits a full fade-out duration before reappearing.
                presenter.setBackgroundVisibility(false)
                presenter.setTheme(BotHeaderTheme.DEFAULT)
            }
            .delay(getPageTransitionDuration(false), TimeUnit.MILLISECONDS, computationScheduler)
            .observeOn(mainThreadScheduler)
            .switchMap {
                // The background is shown in subscribe, only after this indicator transition
                // completes.
                presenter.transitionBotIndicatorVisibility(true)
                    .andThen(Observable.just(Unit))
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setBackgroundVisibility(true) }

        // show the clinician photo once the clinician has been introduced
        combineLatestToPair(
            chatService.providerFromLatestCredentialsEvent,
            pageModelService.clinicianIntroduced
        )
            .filter { (_, introduced) -> introduced }
            .map { (provider, _) -> provider.attachmentUri.asOptional() }
            .unwrap()
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::showClinicianPhoto)

        // Clicks are forwarded without observeOn, on whatever thread the presenter emits them.
        presenter.providerPhotoClicked
            .autoDisposable(this)
            .subscribe { listener.providerPhotoClicked() }

        setContentsAccessible
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.setAccessibility(it) }
    }

    /**
     * Called once from didBecomeActive; both subscriptions share the interactor's lifecycle.
     */
    private fun setupEndButton() {
        // update end button state
        combineLatest(
            pageModelService.mostRecentPageModel,
            chatService.isChatCancellable
        ) { pageModel, isCancellable ->
            val visible = !pageModel.useClinicianClaimBackground && isCancellable
            // Hidden on any page using the clinician claim background, whatever isCancellable
            // says. For example, a cancellable chat on a claim-background page gives false.
            visible
        }
            .distinctUntilChanged()
            .delay { visible ->
                // appear only after the page has faded out
                if (visible) {
                    // A true is held for the fade-out duration, while false passes straight
                    // through so hiding is immediate. Each item waits on its own timer, so a later
                    // false is not queued behind an earlier true.
                    Observable.just(visible)
                        .delay(getPageTransitionDuration(false), TimeUnit.MILLISECONDS, computationScheduler)
                } else {
                    Observable.just(visible)
                }
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::transitionEndButtonVisible)

        // handle end button click
        presenter.endButtonClicked
            .autoDisposable(this)
            .subscribe { listener.endVisit() }
    }

    /**
     * Reads the fade-in or fade-out integer resource in milliseconds as a Long for the delay
     * operators. All three timed waits in this class come from here.
     */
    fun getPageTransitionDuration(fadingIn: Boolean) = resources.getInteger(
            if (fadingIn) R.integer._986c_page_fade_in_duration_ms else R.integer._986c_page_fade_out_duration_ms
        ).toLong()
}
