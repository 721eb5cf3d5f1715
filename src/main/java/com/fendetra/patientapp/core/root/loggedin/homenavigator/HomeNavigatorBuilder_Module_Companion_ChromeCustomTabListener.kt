/*
 * Supplies ChromeCustomTabListener objects. Every get() builds a fresh one as an inner object of
 * the provided interactor, so custom-tab callbacks go to that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class HomeNavigatorBuilder_Module_Companion_ChromeCustomTabListener(
    private val interactorProvider: Provider<HomeNavigatorInteractor>,
) : Factory<HomeNavigatorInteractor.ChromeCustomTabListener> {
    override fun get(): HomeNavigatorInteractor.ChromeCustomTabListener {
        return interactorProvider.get().ChromeCustomTabListener()
    }
}
