/*
 * Creates the tour store on each get call by fetching a PersistenceService from its provider and
 * handing it to the module's tourStore function.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.core.service.PersistenceService

import dagger.internal.Factory

import javax.inject.Provider

internal class `TourBuilder_Module_Companion_TourStore$core_standardReleaseFactory` : Factory<TourStore> {
    private val persistenceServiceProvider: Provider<PersistenceService>

    constructor(persistenceServiceProvider: Provider<PersistenceService>) {
        this.persistenceServiceProvider = persistenceServiceProvider
    }

    override fun get(): TourStore {
        return TourBuilder.Module.tourStore(persistenceServiceProvider.get())
    }
}
