/*
 * Creates a new BotChatScrollRouter on each get. It resolves the component, view and interactor
 * from their providers in that order, then passes them to the router as view, interactor,
 * component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import dagger.internal.Factory
import javax.inject.Provider

@Suppress("detekt.EmptyRuntimeExceptionThrow")
class `BotChatScrollBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<BotChatScrollBuilder.Component>,
  @JvmField val viewProvider: Provider<BotChatScrollView>,
  @JvmField val interactorProvider: Provider<BotChatScrollInteractor>
) : Factory<BotChatScrollRouter> {
  override fun get(): BotChatScrollRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return BotChatScrollRouter(view, interactor, component)
  }
}
