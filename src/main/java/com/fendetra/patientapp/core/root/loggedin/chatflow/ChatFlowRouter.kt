/*
 * Holds at most one bot chat child and one provider chat child. Each is built on demand, added to
 * the view with a fade-in, attached, and tracked in a nullable field that doubles as the "already
 * attached" check. Detaching the bot chat is lazy and happens only when the returned Completable
 * is subscribed.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.fadeOutAndRemoveView
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter
import io.reactivex.Completable

class ChatFlowRouter(
  view: ChatFlowView,
  interactor: ChatFlowInteractor,
  component: ChatFlowBuilder.Component,
  internal val botChatBuilder: BotChatBuilder,
  internal val providerChatBuilder: ProviderChatBuilder
) : ViewRouter<ChatFlowView, ChatFlowInteractor>(view, interactor, component) {
  /**
   * Public: interactors and consumers attach and detach children through the router.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)


  var botChatRouter: BotChatRouter? = null
  var providerChatRouter: ProviderChatRouter? = null

  fun attachBotChat() {
    if (botChatRouter == null) {
      val router = botChatBuilder.build(view)
      view.addView(router.view, AddTransition.FADE_IN)
      attachChild(router)
      botChatRouter = router
    }
  }

  /**
   * Returns an already completed Completable when no bot chat is attached, so the interactor can
   * treat both cases alike.
   */
  fun detachBotChat(): Completable {
    return if (botChatRouter == null) {
      Completable.complete()
    } else {
      // Held locally because the field is set to null before the fade-out, which still needs the
      // view.
      val router = botChatRouter!!
      Completable
          .fromAction {
            detachChild(router)
            botChatRouter = null
          }
          // The bot chat's view fades out before the provider chat comes in.
          .andThen(Completable.defer { view.fadeOutAndRemoveView(router.view) })
    }
  }

  fun attachProviderChat() {
    if (providerChatRouter == null) {
      val router = providerChatBuilder.build(view)
      view.addView(router.view, AddTransition.FADE_IN)
      attachChild(router)
      providerChatRouter = router
    }
  }
}
