/*
 * A Dagger factory that, on each get(), creates a new BannerListener as an inner object of the
 * interactor from its provider, so banner callbacks reach that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class HomeNavigatorBuilder_Module_Companion_BannerListener(
    private val interactorProvider: Provider<HomeNavigatorInteractor>,
) : Factory<HomeNavigatorInteractor.BannerListener> {
    override fun get(): HomeNavigatorInteractor.BannerListener {
        return interactorProvider.get().BannerListener()
    }
}
