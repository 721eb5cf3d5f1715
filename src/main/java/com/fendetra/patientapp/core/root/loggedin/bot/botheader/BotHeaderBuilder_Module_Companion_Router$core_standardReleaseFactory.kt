/*
 * Supplies a BotHeaderRouter on each get call. It reads the component, view and interactor from
 * their providers and constructs a fresh router from them.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import dagger.internal.Factory

import javax.inject.Provider

class `BotHeaderBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<BotHeaderBuilder.Component>,
    val viewProvider: Provider<BotHeaderView>,
    val interactorProvider: Provider<BotHeaderInteractor>,
) : Factory<BotHeaderRouter> {
    override fun get(): BotHeaderRouter = router(
        componentProvider.get(), viewProvider.get(), interactorProvider.get(),
    )

    companion object {
        // JvmStatic lets Java callers call router on the class itself, without the companion
        // instance.
        @JvmStatic
        fun router(
            component: BotHeaderBuilder.Component,
            view: BotHeaderView,
            interactor: BotHeaderInteractor,
        ): BotHeaderRouter = BotHeaderRouter(view, interactor, component)
    }
}
