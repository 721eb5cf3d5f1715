/*
 * Builds the bot chat header unit. It inflates the header view from its layout and creates a new
 * interactor. It passes both, with the parent dependency and an accessibility stream, into the
 * Dagger component. The component's module then builds the router from that component, the view
 * and the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import io.reactivex.Observable
import dagger.Provides

class BotChatHeaderBuilder(
  dependency: ParentComponent
) : ViewBuilder<BotChatHeaderView, BotChatHeaderRouter, BotChatHeaderBuilder.ParentComponent>(dependency) {


  /**
   * Each call makes a new view and interactor, so every call yields a separate router;
   * setContentsAccessible goes into the component alongside them.
   */
  fun build(parentViewGroup: ViewGroup, setContentsAccessible: Observable<Boolean>): BotChatHeaderRouter {
    val view = createView(parentViewGroup)
    val interactor = BotChatHeaderInteractor()
    return DaggerBotChatHeaderBuilder_Component(dependency, view, interactor, setContentsAccessible).botChatHeaderRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotChatHeaderView {
    // attachToRoot is false, so the parent is not changed here; the cast throws if the layout's
    // root is not a BotChatHeaderView.
    return inflater.inflate(R.layout._986c_bot_chat_header_view, parentViewGroup, false) as BotChatHeaderView
  }

  @dagger.Module
  interface Module {

    companion object {
      @Provides
      @JvmStatic
      fun router(
        component: Component,
        view: BotChatHeaderView,
        interactor: BotChatHeaderInteractor
      ): BotChatHeaderRouter {
        return BotChatHeaderRouter(view, interactor, component)
      }
    }
  }

  /**
   * The parent graph must supply the listener object that this unit's component exposes to the
   * interactor side.
   */
  interface ParentComponent {
    val botChatHeaderListener: BotChatHeaderInteractor.Listener
  }

  interface Component : InteractorBaseComponent<BotChatHeaderInteractor> {
    fun botChatHeaderRouter(): BotChatHeaderRouter
  }
}
