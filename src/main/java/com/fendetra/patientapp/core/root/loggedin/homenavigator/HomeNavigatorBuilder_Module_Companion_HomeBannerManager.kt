/*
 * Builds a new BannerManager around the PersistenceService from its provider on every get().
 * Nothing is kept between calls, so two requests give two separate managers.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerManager
import com.fendetra.patientapp.core.service.PersistenceService
import dagger.internal.Factory
import javax.inject.Provider

internal class HomeNavigatorBuilder_Module_Companion_HomeBannerManager(
    private val persistenceServiceProvider: Provider<PersistenceService>,
) : Factory<BannerManager> {
    override fun get(): BannerManager {
        return BannerManager(persistenceServiceProvider.get())
    }
}
