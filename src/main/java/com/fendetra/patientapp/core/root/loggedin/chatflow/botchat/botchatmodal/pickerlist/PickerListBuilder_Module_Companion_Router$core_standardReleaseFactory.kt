/*
 * Dagger factory for PickerListRouter: get pulls the component, view and interactor from their
 * providers on each call and passes them to router, which constructs a new router. Note that
 * router takes the component first, while the router's constructor takes it last.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import dagger.internal.Factory

import javax.inject.Provider

class `PickerListBuilder_Module_Companion_Router$core_standardReleaseFactory`(
        val componentProvider: Provider<PickerListBuilder.Component>,
        val viewProvider: Provider<PickerListView>,
        val interactorProvider: Provider<PickerListInteractor>) : Factory<PickerListRouter> {

    override fun get(): PickerListRouter = router(componentProvider.get(), viewProvider.get(), interactorProvider.get())

    companion object {
        fun router(component: PickerListBuilder.Component, view: PickerListView, interactor: PickerListInteractor): PickerListRouter {
            return PickerListRouter(view, interactor, component)
        }
    }
}
