/*
 * Supplies a presentation state processor on each get, resolving the coordinator from its provider
 * first and handing it to the module method, so the processor uses whatever coordinator that
 * provider returns.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationCoordinator
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationStateProcessor

import dagger.internal.Factory

import javax.inject.Provider

class `BotPageBuilder_Module_Companion_PresentationStateProcessor$core_standardReleaseFactory`(
    @JvmField val coordinatorProvider: Provider<BotPagePresentationCoordinator>
) : Factory<BotPagePresentationStateProcessor> {
    override fun get(): BotPagePresentationStateProcessor {
        val coordinator = coordinatorProvider.get()

        return BotPageBuilder.Module.presentationStateProcessor(coordinator)
    }
}
