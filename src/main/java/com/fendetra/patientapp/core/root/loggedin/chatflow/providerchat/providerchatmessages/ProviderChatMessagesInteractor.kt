/*
 * Feeds the provider chat screen. When it becomes active it subscribes to chat and typing streams,
 * turns clustered messages into view models and passes them to the presenter on the main
 * scheduler. Presenter click streams are forwarded to the parent listener. Every subscription is
 * bound with autoDisposable, so each one ends when this interactor deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class ProviderChatMessagesInteractor :
    Interactor<ProviderChatMessagesInteractor.ProviderChatMessagesPresenter, ProviderChatMessagesRouter>() {

  @Inject lateinit var presenter: ProviderChatMessagesPresenter
  @Inject lateinit var listener: Listener
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var tokBoxService: TokBoxService
  @Inject lateinit var chatService: ChatService
  @Inject lateinit var chatMessageViewModelAdapter: ChatMessageViewModelAdapter
  @Inject lateinit var featureFlagService: FeatureFlagService

  /**
   * Callbacks to the parent, fired from presenter clicks.
   */
  interface Listener {
    fun leaveVisit()
    fun providerProfileClicked(providerProfile: UIProviderProfile)
  }

  /**
   * Contract that the view implements; every call here comes from the subscriptions set up in
   * didBecomeActive.
   */
  interface ProviderChatMessagesPresenter {
    fun updateChatMessages(chatMessages: List<ChatMessageViewModel>)
    fun setTypingIndicatorVisible(visible: Boolean)
    fun showNewMessageButton()
    val leaveVisitClicks: Observable<Unit>
    val providerProfileClicks: Observable<UIProviderProfile>
    fun setExtraBottomPaddingVisible(visible: Boolean)
  }

  override fun didBecomeActive(bundle: Bundle?) {
    // Each message can adapt into several view models, joined in order by flatMap.
    // distinctUntilChanged skips a render when the adapted list equals the previous one, so the
    // new message button is re-checked only on real changes.
    chatService.clusteredChatMessages
      .map { it.flatMap(chatMessageViewModelAdapter::adaptMessage) }
      .distinctUntilChanged()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe {
        presenter.updateChatMessages(it)
        presenter.showNewMessageButton()
      }

    tokBoxService.getProviderTyping()
      .distinctUntilChanged()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { presenter.setTypingIndicatorVisible(it) }

    // No observeOn here, so leaveVisit runs on whatever thread the click stream emits on.
    presenter
      .leaveVisitClicks
      .autoDisposable(this)
      .subscribe { listener.leaveVisit() }

    presenter
      .providerProfileClicks
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { listener.providerProfileClicked(it) }

    // Padding is on while visitEndedDetails is empty, meaning the visit is still running, and off
    // once details are present.
    chatService
      .visitEndedDetails
      .map { !it.isPresent }
      .distinctUntilChanged()
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { presenter.setExtraBottomPaddingVisible(it) }
  }
}
