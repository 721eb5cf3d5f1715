/*
 * A Dagger Factory that builds a new router on every get, resolving the component, view and
 * interactor from their providers and passing them in the constructor's view, interactor,
 * component order.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import dagger.internal.Factory

import javax.inject.Provider

class PreferredNameRouterFactory(
        val componentProvider: Provider<PreferredNameBuilder.Component>,
        val viewProvider: Provider<PreferredNameView>,
        val interactorProvider: Provider<PreferredNameInteractor>
) : Factory<PreferredNameRouter> {

    override fun get(): PreferredNameRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return PreferredNameRouter(
                view,
                interactor,
                component)
    }
}
