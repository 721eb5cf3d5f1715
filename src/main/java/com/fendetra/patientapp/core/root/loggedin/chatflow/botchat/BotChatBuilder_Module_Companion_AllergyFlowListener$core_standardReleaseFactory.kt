/*
 * Supplies AllergyFlowInteractorListener objects on request: each get() fetches a
 * BotChatInteractor from its provider and builds a new inner listener bound to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import dagger.internal.Factory
import javax.inject.Provider

public class `BotChatBuilder_Module_Companion_AllergyFlowListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<BotChatInteractor>
) : Factory<BotChatInteractor.AllergyFlowInteractorListener> {
  public override fun get(): BotChatInteractor.AllergyFlowInteractorListener =
      interactorProvider.get().AllergyFlowInteractorListener()
}
