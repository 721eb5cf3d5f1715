/*
 * Supplies LiveChatListener: each get() takes the interactor from its provider, and the module's
 * liveChatListener builds a new listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_LiveChatListenerFactory(
  @JvmField public val interactorProvider: Provider<ProviderChatInteractor>,
) : Factory<ProviderChatInteractor.LiveChatListener> {
  public override fun `get`(): ProviderChatInteractor.LiveChatListener = ProviderChatBuilder.Module.liveChatListener(interactorProvider.`get`())
}
