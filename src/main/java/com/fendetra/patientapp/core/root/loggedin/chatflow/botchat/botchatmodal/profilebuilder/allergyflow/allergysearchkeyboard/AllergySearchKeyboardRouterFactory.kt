package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Dagger factory that builds a keyboard router from three providers, taking a component, a view
 * and an interactor.
 */
class `AllergySearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<AllergySearchKeyboardBuilder.Component>,
    @JvmField val viewProvider: Provider<AllergySearchKeyboardView>,
    @JvmField val interactorProvider: Provider<AllergySearchKeyboardInteractor>
) : Factory<AllergySearchKeyboardRouter> {
    /**
     * Each get call asks every provider anew, so whether instances repeat across routers depends
     * on how those providers are scoped.
     */
    override fun get(): AllergySearchKeyboardRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return AllergySearchKeyboardRouter(
            view,
            interactor,
            component
        )
    }
}
