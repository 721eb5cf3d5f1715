/*
 * Supplies a page coordinator on each get by pulling the current page model and context from their
 * providers and passing them to the module's coordinator method; any scoping is left to whatever
 * wraps this factory.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import android.content.Context

import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationCoordinator
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel

import dagger.internal.Factory

import javax.inject.Provider

class `BotPageBuilder_Module_Companion_Coordinator$core_standardReleaseFactory`(
    @JvmField val pageModelProvider: Provider<BotPageModel>,
    @JvmField val contextProvider: Provider<Context>
) : Factory<BotPagePresentationCoordinator> {
    override fun get(): BotPagePresentationCoordinator {
        val pageModel = pageModelProvider.get()
        val context = contextProvider.get()

        return BotPageBuilder.Module.coordinator(pageModel, context)
    }
}
