/*
 * Dagger factory that makes a new overlay router on each get. It pulls the component, view and
 * interactor from their providers in that order and passes them to the module's router method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import dagger.internal.Factory
import javax.inject.Provider

class `BotChatOverlayBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<BotChatOverlayBuilder.Component>,
  val viewProvider: Provider<BotChatOverlayView>,
  val interactorProvider: Provider<BotChatOverlayInteractor>
) : Factory<BotChatOverlayRouter> {
  override fun get(): BotChatOverlayRouter = BotChatOverlayBuilder.Module.Companion.router(
      componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
