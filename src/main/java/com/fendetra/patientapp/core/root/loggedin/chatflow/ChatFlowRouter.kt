package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatRouter
import com.uber.rib.core.ViewRouter
import io.reactivex.Completable

class ChatFlowRouter(
  view: ChatFlowView,
  interactor: ChatFlowInteractor,
  component: ChatFlowBuilder.Component,
  private val botChatBuilder: BotChatBuilder,
  private val providerChatBuilder: ProviderChatBuilder
) : ViewRouter<ChatFlowView, ChatFlowInteractor, ChatFlowBuilder.Component>(view, interactor, component) {

  var botChatRouter: BotChatRouter? = null
  var providerChatRouter: ProviderChatRouter? = null

  /**
   * Repeat calls do nothing while a bot chat is attached.
   */
  fun attachBotChat() {
    if (botChatRouter == null) {
      val router = botChatBuilder.build(view)
      attachChild(router)
      botChatRouter = router
    }
  }

  /**
   * botChatRouter is checked when this is called, but the detach itself happens only when the
   * Completable is subscribed.
   */
  fun detachBotChat(): Completable {
    return if (botChatRouter == null) {
      Completable.complete()
    } else {
      Completable
          .fromAction {
            detachChild(botChatRouter)
            // Cleared so back presses skip it and attachBotChat can build a new one.
            botChatRouter = null
          }
    }
  }

  /**
   * Repeat calls do nothing while a provider chat is attached.
   */
  fun attachProviderChat() {
    if (providerChatRouter == null) {
      val router = providerChatBuilder.build(view)
      attachChild(router)
      providerChatRouter = router
    }
  }
}
