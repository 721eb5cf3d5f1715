/*
 * Supplies ProviderDrawerListener: each get() takes the interactor from its provider, and the
 * module's providerDrawerListener builds a new listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_ProviderDrawerListenerFactory(
  @JvmField public val interactorProvider: Provider<ProviderChatInteractor>,
) : Factory<ProviderChatInteractor.ProviderDrawerListener> {
  public override fun `get`(): ProviderChatInteractor.ProviderDrawerListener = ProviderChatBuilder.Module.providerDrawerListener(interactorProvider.`get`())
}
