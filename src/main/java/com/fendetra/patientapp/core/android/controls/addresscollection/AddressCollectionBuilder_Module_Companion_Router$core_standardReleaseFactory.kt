/*
 * Builds an AddressCollectionRouter by pulling the component, view and interactor from their
 * providers and handing them to the router constructor.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import dagger.internal.Factory
import javax.inject.Provider

class `AddressCollectionBuilder_Module_Companion_Router$core_standardReleaseFactory`(
        val componentProvider: Provider<AddressCollectionBuilder.Component>,
        val viewProvider: Provider<AddressCollectionView>,
        val interactorProvider: Provider<AddressCollectionInteractor>
) : Factory<AddressCollectionRouter> {
    /**
     * The providers are read on every call, in component, view, interactor order, and a new router
     * is constructed each time.
     */
    override fun get(): AddressCollectionRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return AddressCollectionRouter(view, interactor, component)
    }
}
