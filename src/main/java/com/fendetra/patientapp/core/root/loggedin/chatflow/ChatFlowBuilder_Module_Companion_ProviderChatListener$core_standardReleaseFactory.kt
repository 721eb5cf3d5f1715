/*
 * A Dagger factory that builds a ProviderChatListener by taking the interactor from its provider
 * and delegating to the module's providerChatListener method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["RedundantVisibilityModifier",
        "UNCHECKED_CAST",
        "_KT_509_ConflictingOverloads_BE"]
)
internal class `ChatFlowBuilder_Module_Companion_ProviderChatListener$core_standardReleaseFactory` : Factory<ChatFlowInteractor.ProviderChatListener> {
    private val interactorProvider: Provider<ChatFlowInteractor>

    public constructor(interactorProvider: Provider<ChatFlowInteractor>) {
        this.interactorProvider = interactorProvider
    }

    /**
     * Nothing is cached here: each get asks the provider again and creates a new listener.
     */
    override fun get(): ChatFlowInteractor.ProviderChatListener =
        ChatFlowBuilder.Module.Companion.providerChatListener(interactorProvider.get())
}
