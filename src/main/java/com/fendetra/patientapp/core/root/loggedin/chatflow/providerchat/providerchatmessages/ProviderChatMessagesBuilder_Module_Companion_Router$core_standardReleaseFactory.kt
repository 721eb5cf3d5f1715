/*
 * Dagger factory for the router. Each get pulls the component, view and interactor from their
 * providers and builds a new router, so whether instances are shared depends on how those
 * providers are scoped.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import dagger.internal.Factory

import javax.inject.Provider

class `ProviderChatMessagesBuilder_Module_Companion_Router$core_standardReleaseFactory` :
    Factory<ProviderChatMessagesRouter> {
  val componentProvider: Provider<ProviderChatMessagesBuilder.Component>

  val viewProvider: Provider<ProviderChatMessagesView>

  val interactorProvider: Provider<ProviderChatMessagesInteractor>

  constructor(
    componentProvider: Provider<ProviderChatMessagesBuilder.Component>,
    viewProvider: Provider<ProviderChatMessagesView>,
    interactorProvider: Provider<ProviderChatMessagesInteractor>,
  ) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  override fun get(): ProviderChatMessagesRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The argument order follows the router constructor: view, interactor, then component.
    return ProviderChatMessagesRouter(view, interactor, component)
  }
}
