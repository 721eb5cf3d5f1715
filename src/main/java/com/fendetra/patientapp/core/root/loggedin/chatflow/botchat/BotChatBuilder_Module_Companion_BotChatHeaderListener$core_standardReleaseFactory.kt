/*
 * Supplies BotChatHeaderListener objects: every get() asks the provider for a BotChatInteractor
 * and constructs a fresh inner listener on that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import dagger.internal.Factory
import javax.inject.Provider

public class `BotChatBuilder_Module_Companion_BotChatHeaderListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<BotChatInteractor>
) : Factory<BotChatInteractor.BotChatHeaderListener> {
  public override fun get(): BotChatInteractor.BotChatHeaderListener =
      interactorProvider.get().BotChatHeaderListener()
}
