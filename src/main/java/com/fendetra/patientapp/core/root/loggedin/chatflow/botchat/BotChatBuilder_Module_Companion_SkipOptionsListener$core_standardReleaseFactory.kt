/*
 * Supplies SkipOptionsListener objects: every get() asks the provider for a BotChatInteractor and
 * constructs a fresh inner listener on that instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import dagger.internal.Factory
import javax.inject.Provider

public class `BotChatBuilder_Module_Companion_SkipOptionsListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<BotChatInteractor>
) : Factory<BotChatInteractor.SkipOptionsListener> {
  public override fun get(): BotChatInteractor.SkipOptionsListener =
      interactorProvider.get().SkipOptionsListener()
}
