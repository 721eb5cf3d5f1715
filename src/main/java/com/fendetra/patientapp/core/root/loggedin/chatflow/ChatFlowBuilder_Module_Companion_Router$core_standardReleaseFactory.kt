/*
 * A Dagger factory for ChatFlowRouter. It keeps providers for the component, view and interactor,
 * and on each get it resolves all three and passes them to the module's router method.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["RedundantVisibilityModifier",
        "UNCHECKED_CAST",
        "_KT_509_ConflictingOverloads_BE"]
)
internal class `ChatFlowBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<ChatFlowRouter> {
    private val componentProvider: Provider<ChatFlowBuilder.Component>

    private val viewProvider: Provider<ChatFlowView>

    private val interactorProvider: Provider<ChatFlowInteractor>

    public constructor(
        componentProvider: Provider<ChatFlowBuilder.Component>,
        viewProvider: Provider<ChatFlowView>,
        interactorProvider: Provider<ChatFlowInteractor>
    ) {
        this.componentProvider =
            componentProvider
        this.viewProvider = viewProvider
        this.interactorProvider = interactorProvider
    }

    /**
     * The providers are resolved in the order component, view, interactor, matching router's
     * parameters. Nothing is cached in this class, so each get builds a new router.
     */
    override fun get(): ChatFlowRouter =
        ChatFlowBuilder.Module.Companion.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
