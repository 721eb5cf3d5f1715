/*
 * Switches this chat flow between a bot chat and a provider chat, based on what the chat service
 * reports, but only after the view's fade-in has finished. didBecomeActive builds one shared,
 * inverted stream of chatService.chattingWithHuman values and puts two one-shot subscriptions on
 * it. One attaches the bot chat through the router. The other waits out a delay, detaches the bot
 * chat and its fade-out, and then attaches the provider chat. Both child listeners clear the app
 * cache and hand removal back to the parent listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import android.content.Context
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.ComputationScheduler
import com.fendetra.patientapp.core.root.IoScheduler
import com.fendetra.patientapp.core.root.MainThreadScheduler
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatInteractor
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChatFlowInteractor : Interactor<ChatFlowInteractor.ChatFlowPresenter, ChatFlowRouter>() {

  @Inject lateinit var presenter: ChatFlowPresenter
  @Inject lateinit var listener: Listener

  @Inject @field:ComputationScheduler lateinit var computationScheduler: Scheduler
  @Inject @field:MainThreadScheduler lateinit var mainThreadScheduler: Scheduler
  @Inject @field:IoScheduler lateinit var ioScheduler: Scheduler

  @Inject lateinit var context: Context
  @Inject lateinit var localLogger: LogCatLogger
  @Inject lateinit var analyticsService: AnalyticsService
  @Inject lateinit var encounterService: EncounterService
  @Inject lateinit var chatService: ChatService
  @Inject lateinit var exitOverlayListener: ExitOverlayListener

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    exitOverlayListener.ribAttached()
    exitOverlayListener.setVisibility(false)

    // After the map, true means the chat service reported false. share lets both subscriptions
    // below use one upstream subscription, and nothing is read until fadeInTransitionComplete has
    // completed.
    val chattingWithHuman: Observable<Boolean> = presenter
        .fadeInTransitionComplete
        .andThen(chatService.chattingWithHuman)
        .map { chatting: Boolean -> !chatting }
        .share()

    // Set only when the bot chat got attached, so its removal is delayed just in that case
    var transitionDelay = 0L

    chattingWithHuman
        .ifTrue()
        .take(1)
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe {
          // The delay selector below reads this when the other branch's value arrives. So a bot
          // chat that was shown first gets 200 ms before it is torn down; otherwise the timer is
          // 0.
          transitionDelay = 200L
          router.attachBotChat()
          localLogger.i("CHAT_FLOW", "attach BotChat Router")
        }

    chattingWithHuman
        .ifFalse()
        .take(1)
        .delay { Observable.timer(transitionDelay, TimeUnit.MILLISECONDS, computationScheduler) }
        .observeOn(mainThreadScheduler)
        .switchMap {
          // Emits Unit only after the bot chat's detach and fade-out complete. When no bot chat
          // was ever attached, this completes at once.
          router.detachBotChat().andThen(Observable.just(Unit))
        }
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe {
          localLogger.i("CHAT_FLOW", "detach BotChat Router")
          router.attachProviderChat()
          localLogger.i("CHAT_FLOW", "attach ProviderChat Router")
          localLogger.i("CHAT_FLOW", "ProviderChatRouter is not null: ${router.providerChatRouter != null}")
        }

    // Only the first encounter id is reported to analytics.
    encounterService
        .monitorEncounter()
        .map { encounter -> encounter.id }
        .take(1)
        .autoDisposable(this)
        .subscribe(EncounterAnalyticsConsumer(this))
  }

  override fun handleBackPress(): Boolean {
    // The bot chat gets the back press first. The provider chat is asked only if the bot chat is
    // absent or declines, and false comes back when neither is attached.
    return (router.botChatRouter?.handleBackPress() ?: false)
        || (router.providerChatRouter?.handleBackPress() ?: false)
  }

  override fun willResignActive() {
    exitOverlayListener.ribDetached()
  }

  private fun clearAppCacheOnIoThread() {
    // Deletes the cache directory on ioScheduler without binding to the interactor's lifecycle, so
    // removeChatFlow in the listeners does not wait for it; the Boolean result is dropped.
    Observable
        .fromCallable { context.cacheDir.deleteRecursively() }
        .subscribeOn(ioScheduler)
        .subscribe()
  }

  inner class BotChatListener : BotChatInteractor.Listener {

    override fun removeBotChat() {
      clearAppCacheOnIoThread()
      listener.removeChatFlow()
    }
  }

  inner class ProviderChatListener : ProviderChatInteractor.Listener {

    override fun leaveChat() {
      clearAppCacheOnIoThread()
      listener.removeChatFlow()
    }
  }

  interface ChatFlowPresenter {

    val fadeInTransitionComplete: Completable
  }

  interface Listener {

    fun removeChatFlow()
  }
}
