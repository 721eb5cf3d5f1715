/*
 * Supplies HeaderListener: each get() takes the interactor from its provider, and the module's
 * headerListener builds a new listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_HeaderListenerFactory(
  @JvmField public val interactorProvider: Provider<ProviderChatInteractor>,
) : Factory<ProviderChatInteractor.HeaderListener> {
  public override fun `get`(): ProviderChatInteractor.HeaderListener = ProviderChatBuilder.Module.headerListener(interactorProvider.`get`())
}
