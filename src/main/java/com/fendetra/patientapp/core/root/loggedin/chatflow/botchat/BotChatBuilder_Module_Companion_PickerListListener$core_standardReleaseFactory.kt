/*
 * Supplies PickerListListener objects: each get() takes a BotChatInteractor from its provider and
 * creates a new inner listener tied to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import dagger.internal.Factory
import javax.inject.Provider

public class `BotChatBuilder_Module_Companion_PickerListListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<BotChatInteractor>
) : Factory<BotChatInteractor.PickerListListener> {
  public override fun get(): BotChatInteractor.PickerListListener =
      interactorProvider.get().PickerListListener()
}
