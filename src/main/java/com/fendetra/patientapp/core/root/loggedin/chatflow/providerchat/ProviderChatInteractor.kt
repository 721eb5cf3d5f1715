/*
 * Runs a provider chat screen. On activation it attaches the header, transcript and reply-box
 * children, then wires streams from the encounter, chat, active-device and video-call services to
 * router attach and detach calls and to the parent listener's leaveChat. The reply box reads the
 * OpenTok session from a BehaviorSubject that the signal-session connection feeds, so it gets the
 * latest session whenever it subscribes. Inner listener classes send child events back here and
 * share the router's child slots, whose null checks keep a child from being attached twice. Every
 * subscription is tied to this interactor through autoDisposable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import android.app.Activity

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.reviewprompt.ReviewPromptManager
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.LiveChatFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ProviderChatMessagesInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerInteractor
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.takeUntilWithRepeat
import com.fendetra.patientapp.core.util.observables.unwrap
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import com.uber.autodispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class ProviderChatInteractor : Interactor<ProviderChatInteractor.ProviderChatPresenter, ProviderChatRouter>() {

  @Inject
  lateinit var presenter: ProviderChatPresenter

  @Inject
  lateinit var encounterService: EncounterService

  @Inject
  lateinit var tokBoxService: TokBoxService

  @Inject
  lateinit var chatService: ChatService

  @Inject
  lateinit var activity: Activity

  @Inject
  internal lateinit var keyboardService: KeyboardService

  @Inject
  lateinit var listener: Listener

  @Inject
  lateinit var reviewPromptManager: ReviewPromptManager

  @Inject
  lateinit var activeDeviceService: ActiveDeviceService

  @Inject
  lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>

  @Inject
  lateinit var mainThreadScheduler: Scheduler

  @Inject
  lateinit var intentLauncher: IntentLauncher

  @Inject
  lateinit var analyticsService: AnalyticsService

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // A new subject is made on each activation; as a BehaviorSubject it replays the most recent
    // session to the reply box even if the connection emitted first.
    val openTokSessionSubject = BehaviorSubject.create<OpenTokSession>()

    fun attachHeader() {
      // The null check means a header that is still attached is not built or added to the
      // container again.
      if (router.header == null) {
        router
          .providerChatHeaderBuilder.build(router.view.headerContainer)
          .also { router.attachChild(it) }
          .also { router.view.headerContainer.addView(it.view) }
          .also { router.header = it }
      }
    }

    fun attachTranscript() {
      if (router.messages == null) {
        router
          .providerChatMessagesBuilder.build(router.view.messagesContainer)
          .also { router.attachChild(it) }
          .also { router.view.messagesContainer.addView(it.view) }
          .also { router.messages = it }
      }
    }

    fun attachReplyBox() {
      if (router.replyBox == null) {
        router
          .providerChatReplyBoxBuilder.build(router.view.replyBoxContainer, openTokSessionSubject)
          .also { router.attachChild(it) }
          .also { router.view.replyBoxContainer.addView(it.view) }
          .also { router.replyBox = it }
      }
    }

    attachHeader()
    attachTranscript()
    attachReplyBox()

    // Subscribed only for its side effects, since emitted values are ignored; PAUSE and RESUME are
    // passed to takeUntilWithRepeat.
    encounterService.monitorEncounter()
      .takeUntilWithRepeat(lifecycleScopeProvider, ActivityLifecycleEvent.Type.PAUSE, ActivityLifecycleEvent.Type.RESUME)
      .autoDisposable(this)
      .subscribe()

    // andThen subscribes to isActiveDevice only after claimEncounter completes; if the claim
    // errors, isActiveDevice is never subscribed.
    val isActiveDeviceObs = activeDeviceService.claimEncounter()
      .andThen(activeDeviceService.isActiveDevice())

    val vistEndedObs = chatService.visitEndedDetails

    // Each active-device value is paired with whether visit-ended details are present: (false,
    // false) leaves the chat, while (false, true) and (true, either) stay.
    val fetchVisitDetails =
      isActiveDeviceObs.withLatestFrom(vistEndedObs) { isActive, visitEnded -> isActive to visitEnded.isPresent }
        .observeOn(mainThreadScheduler)

    fetchVisitDetails
      .autoDisposable(this)
      .subscribe { (isActive, visitEnded) ->
        if (!isActive && !visitEnded) {
          listener.leaveChat()
        }
      }

    // Only the first true value counts, so this stream calls leaveChat at most once.
    encounterService.cancelledByPatient
      .ifTrue()
      .take(1)
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { listener.leaveChat() }

    // Each connected session is pushed into the subject that the reply box was built with.
    tokBoxService.connectSignalSession(activity)
      .autoDisposable(this)
      .subscribe { openTokSessionSubject.onNext(it) }

    tokBoxService.getCurrentCall()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      // A present call attaches the live chat; an absent one detaches it.
      .subscribe(LiveChatVisibilityConsumer(this))

    // For each present visit-ended value the keyboard is hidden and the end-visit modal is
    // detached.
    chatService.visitEndedDetails
      .unwrap()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe {
        keyboardService.hideSoftKeyboard()
        router.detachEndVisit()
      }

    // The drawer is rebuilt for a newly joined provider only if one is already attached; with no
    // drawer this does nothing.
    chatService.latestJoinedProvider
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { provider ->
        if (router.providerDrawer != null) {
          // Detaching first keeps two drawers from being attached at once.
          router.detachProviderDrawer()
          router.attachProviderDrawer(provider)
        }
      }

    // Cancel, decline and accept all hide the prompt, but only accept and decline reach the stream
    // below that saves the prompt as viewed and leaves.
    presenter.reviewPromptCancelled
      .autoDisposable(this)
      .subscribe { presenter.hideReviewPrompt() }

    presenter.reviewPromptDeclined
      .autoDisposable(this)
      .subscribe { presenter.hideReviewPrompt() }

    // ReviewPromptAcceptedConsumer runs on each accept before the prompt is hidden.
    presenter.reviewPromptAccepted
      .doOnNext(ReviewPromptAcceptedConsumer(this))
      .autoDisposable(this)
      .subscribe { presenter.hideReviewPrompt() }

    // The prompt counts as viewed once the patient accepts or declines it
    presenter.reviewPromptAccepted
      .mergeWith(presenter.reviewPromptDeclined)

      .take(1)

      .switchMapCompletable { reviewPromptManager.savePromptViewed() }

      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { listener.leaveChat() }
  }

  /**
   * The end-visit modal gets the back press first, then the drawer; a missing child gives null
   * rather than true, and false lets the press go on to the caller.
   */
  override fun handleBackPress(): Boolean =
    if (router.endVisit?.handleBackPress() == true) {
      true
    } else if (router.providerDrawer?.handleBackPress() == true) {
      true
    } else {
      false
    }

  /**
   * Implemented by the parent to take the patient out of the chat.
   */
  interface Listener {
    fun leaveChat()
  }

  /**
   * Contract the view fulfils: prompt and drawer commands, plus the three prompt outcomes as
   * streams.
   */
  interface ProviderChatPresenter {
    fun showReviewPrompt()
    fun hideReviewPrompt()
    fun setDrawerOpened(opened: Boolean)
    val reviewPromptCancelled: Observable<Unit>
    val reviewPromptDeclined: Observable<Unit>
    val reviewPromptAccepted: Observable<Unit>
  }

  inner class EndVisitListener : EndVisitInteractor.Listener {
    /**
     * Dismisses the end-visit modal so the chat goes on.
     */
    override fun stayClicked() {
      router.detachEndVisit()
    }
  }

  inner class LiveChatListener : LiveChatFlowInteractor.Listener {
    override fun liveChatEnded() = router.detachLiveChat()
  }

  inner class ProviderDrawerListener : ProviderDrawerInteractor.Listener {
    /**
     * Only closes the drawer through the presenter; the drawer child stays attached.
     */
    override fun closeButtonClicked() {
      presenter.setDrawerOpened(false)
    }
  }
  inner class HeaderListener : ProviderChatHeaderInteractor.Listener {
    override fun infoButtonClicked() {
      keyboardService.hideSoftKeyboard()
      // take(1) reads the current latest-joined provider once, then rebuilds the drawer for it
      // before opening.
      chatService.latestJoinedProvider.take(1)
        .observeOn(mainThreadScheduler)
        .autoDisposable(this@ProviderChatInteractor)
        .subscribe { provider ->
          router.detachProviderDrawer()
          router.attachProviderDrawer(provider)
          presenter.setDrawerOpened(true)
        }

    }

    override fun endButtonClicked() {
      keyboardService.hideSoftKeyboard()
      router.apply {
        // Repeated taps while the modal is attached do not stack a second one.
        if (endVisit == null) {
          endVisitBuilder.build(view.modalContainer)
            .also { attachChild(it) }
            .also { view.modalContainer.addView(it.view, AddTransition.MODAL_INPUT_SLIDE_UP) }
            .also { endVisit = it }
        }
      }
    }
  }

  inner class MessagesListener : ProviderChatMessagesInteractor.Listener {

    /**
     * Builds the drawer for the clicked provider, which need not be the latest one to join.
     */
    override fun providerProfileClicked(provider: UIProviderProfile) {

      keyboardService.hideSoftKeyboard()
      router.detachProviderDrawer()
      router.attachProviderDrawer(provider)
      presenter.setDrawerOpened(true)
    }

    override fun leaveVisit() {
      // When the prompt is shown, leaving waits for an accept or decline through the stream set up
      // in didBecomeActive; otherwise the chat is left at once.
      reviewPromptManager.shouldShowPrompt
        .observeOn(mainThreadScheduler)
        .autoDisposable(this@ProviderChatInteractor)
        .subscribe { shouldShow ->
          if (shouldShow) {
            presenter.showReviewPrompt()
          } else {
            listener.leaveChat()
          }
        }
    }

  }

}
