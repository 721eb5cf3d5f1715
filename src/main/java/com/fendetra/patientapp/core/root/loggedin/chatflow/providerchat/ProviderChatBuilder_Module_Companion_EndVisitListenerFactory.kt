/*
 * Supplies EndVisitListener: each get() takes the interactor from its provider, and the module's
 * endVisitListener builds a new listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_EndVisitListenerFactory(
  @JvmField public val interactorProvider: Provider<ProviderChatInteractor>,
) : Factory<ProviderChatInteractor.EndVisitListener> {
  public override fun `get`(): ProviderChatInteractor.EndVisitListener = ProviderChatBuilder.Module.endVisitListener(interactorProvider.`get`())
}
