/*
 * Supplies MessagesListener: each get() takes the interactor from its provider, and the module's
 * messagesListener builds a new listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_MessagesListenerFactory(
  @JvmField public val interactorProvider: Provider<ProviderChatInteractor>,
) : Factory<ProviderChatInteractor.MessagesListener> {
  public override fun `get`(): ProviderChatInteractor.MessagesListener = ProviderChatBuilder.Module.messagesListener(interactorProvider.`get`())
}
