/*
 * Supplies routers for injection. Each get() pulls the component, view and interactor from their
 * providers and builds a new BotChatHeaderRouter, as the module's router function does.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import dagger.internal.Factory
import javax.inject.Provider

class `BotChatHeaderBuilder_Module_Companion_Router$core_standardReleaseFactory`(val componentProvider: Provider<BotChatHeaderBuilder.Component>, val viewProvider: Provider<BotChatHeaderView>, val interactorProvider: Provider<BotChatHeaderInteractor>) : Factory<BotChatHeaderRouter> {
  override fun get(): BotChatHeaderRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return BotChatHeaderRouter(view, interactor, component)
  }
}
