/*
 * Assembles the provider chat messages screen. It inflates the view, creates a fresh interactor
 * and passes both, with the parent dependency, into a Dagger component that returns the router.
 * The parent must supply the interactor's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ProviderChatMessagesBuilder(dependency: ParentComponent) :
  ViewBuilder<
    ProviderChatMessagesView,
    ProviderChatMessagesRouter,
    ProviderChatMessagesBuilder.ParentComponent
    >(dependency) {


  fun build(parentViewGroup: ViewGroup): ProviderChatMessagesRouter {
    val view = createView(parentViewGroup)
    val interactor = ProviderChatMessagesInteractor()
    return DaggerProviderChatMessagesBuilder_Component(dependency, view, interactor).providerChatMessagesRouter()
  }

  // The layout root must be a ProviderChatMessagesView or the cast throws. attachToRoot is false,
  // so the caller decides when to attach the view.
  override fun inflateView(
    inflater: LayoutInflater,
    parentViewGroup: ViewGroup
  ): ProviderChatMessagesView =
    inflater.inflate(
      R.layout._986c_provider_chat_messages,
      parentViewGroup,
      false
    ) as ProviderChatMessagesView

  interface Component : InteractorBaseComponent<ProviderChatMessagesInteractor> {
    fun providerChatMessagesRouter(): ProviderChatMessagesRouter
  }

  interface ParentComponent {
    val providerChatMessagesListener: ProviderChatMessagesInteractor.Listener
  }
}
