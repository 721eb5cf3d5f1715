/*
 * Builds a page router on each get by resolving the component, view and interactor from their
 * providers, in that order, then delegating to the module's router method.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import dagger.internal.Factory

import javax.inject.Provider

class `BotPageBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<BotPageBuilder.Component>,
    @JvmField val viewProvider: Provider<BotPageView>,
    @JvmField val interactorProvider: Provider<BotPageInteractor>
) : Factory<BotPageRouter> {
    override fun get(): BotPageRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()

        return BotPageBuilder.Module.router(component, view, interactor)
    }
}
