/*
 * A Dagger factory that builds a BotChatListener by taking the interactor from its provider and
 * delegating to the module's botChatListener method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["RedundantVisibilityModifier",
        "UNCHECKED_CAST",
        "_KT_509_ConflictingOverloads_BE"]
)
internal class `ChatFlowBuilder_Module_Companion_BotChatListener$core_standardReleaseFactory` : Factory<ChatFlowInteractor.BotChatListener> {
    private val interactorProvider: Provider<ChatFlowInteractor>

    public constructor(interactorProvider: Provider<ChatFlowInteractor>) {
        this.interactorProvider = interactorProvider
    }

    /**
     * Nothing is cached here: each get asks the provider again and creates a new listener.
     */
    override fun get(): ChatFlowInteractor.BotChatListener =
        ChatFlowBuilder.Module.Companion.botChatListener(interactorProvider.get())
}
