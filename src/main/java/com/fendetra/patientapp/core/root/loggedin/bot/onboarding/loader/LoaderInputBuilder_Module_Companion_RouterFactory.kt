/*
 * Supplies a LoaderInputRouter on each get by pulling the component, view and interactor from
 * their providers and handing them to the module's router function.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader

import dagger.internal.Factory
import javax.inject.Provider

class LoaderInputBuilder_Module_Companion_RouterFactory(
        val componentProvider: Provider<LoaderInputBuilder.Component>,
        val viewProvider: Provider<LoaderInputView>,
        val interactorProvider: Provider<LoaderInputInteractor>
) : Factory<LoaderInputRouter> {
    /**
     * Each call creates a new router; it does not cache an earlier one.
     */
    override fun `get`(): LoaderInputRouter = LoaderInputBuilder.Module.router(componentProvider.get(), viewProvider.get(),
            interactorProvider.get())
}
