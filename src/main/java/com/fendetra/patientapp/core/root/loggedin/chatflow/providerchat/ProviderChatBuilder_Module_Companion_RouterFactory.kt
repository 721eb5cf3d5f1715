/*
 * Supplies ProviderChatRouter: each get() resolves the component, view and interactor from their
 * providers and passes them to the module's router function, which builds the router together with
 * its seven child builders.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_RouterFactory(
  @JvmField public val componentProvider: Provider<ProviderChatBuilder.Component>,
  @JvmField public val viewProvider: Provider<ProviderChatView>,
  @JvmField public val interactorProvider: Provider<ProviderChatInteractor>,
) : Factory<ProviderChatRouter> {
  public override fun `get`(): ProviderChatRouter = ProviderChatBuilder.Module.router(componentProvider.`get`(),
      viewProvider.`get`(), interactorProvider.`get`())
}
