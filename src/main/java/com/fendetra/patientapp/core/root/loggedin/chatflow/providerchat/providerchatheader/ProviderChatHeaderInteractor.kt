/*
 * Connects the header's buttons to the parent and feeds chat state into the header view. Injection
 * fills the fields before activation. On activation, each button's click stream is forwarded to
 * the listener. The latest joined provider, paired with the behavioral-health flag, drives the
 * title and the info button through the consumer. Cancellability drives the end button. Every
 * subscription is tied to the interactor's lifetime with autoDisposable, so all of them end when
 * it deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlin.Unit

class ProviderChatHeaderInteractor :
  Interactor<ProviderChatHeaderInteractor.ProviderChatHeaderPresenter, ProviderChatHeaderRouter>() {

  @Inject
  lateinit var presenter: ProviderChatHeaderPresenter

  @Inject
  internal lateinit var chatService: ChatService

  @Inject
  internal lateinit var featureFlagService: FeatureFlagService

  @Inject
  internal lateinit var mainThreadScheduler: Scheduler

  @Inject
  internal lateinit var listener: Listener

  override fun didBecomeActive(savedInstanceState: Bundle?) {

    presenter.endClicks
      .autoDisposable(this)
      .subscribe(listener::endButtonClicked)

    presenter.infoClicks
      .autoDisposable(this)
      .subscribe(listener::infoButtonClicked)

    // distinctUntilChanged drops a provider and flag pair equal to the last one, so the title is
    // not set again. observeOn moves delivery to the main thread because the consumer writes to
    // views.
    chatService.latestJoinedProvider
      .pairWithLatestFrom(featureFlagService.enableBehavioralHealth)
      .distinctUntilChanged()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(ProviderChatHeaderTitleConsumer(this))

    // A false value hides the end button and a true value shows it, so the chat cannot be ended
    // while it is not cancellable.
    chatService.isChatCancellable
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(presenter::setEndButtonVisible)

  }

  interface Listener {
    fun endButtonClicked()
    fun infoButtonClicked()
  }

  interface ProviderChatHeaderPresenter {
    val endClicks: Observable<Unit>
    val infoClicks: Observable<Unit>
    fun setTitle(title: String)
    fun setEndButtonVisible(visible: Boolean)
    fun setInfoButtonClickable(clickable: Boolean)
  }
}
