/*
 * Produces DynamicInputRouter instances by passing the view, interactor and component from their
 * providers to the module's router method.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import dagger.internal.Factory

import javax.inject.Provider

class DynamicInputBuilder_Module_RouterFactory(
    val module: DynamicInputBuilder.Module,
    val viewProvider: Provider<DynamicInputView>,
    val interactorProvider: Provider<DynamicInputInteractor>,
    val componentProvider: Provider<DynamicInputBuilder.Component>
) : Factory<DynamicInputRouter> {
    /**
     * Providers are queried on every call, not when the factory is built.
     */
    override fun get(): DynamicInputRouter =
        module.router(viewProvider.get(), interactorProvider.get(), componentProvider.get())
}
