/*
 * Supplies the tour store on each get by resolving the persistence service provider and passing it
 * to the module's tourStore, which builds a PersistentTourStore.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.fendetra.patientapp.core.root.loggedout.tour.TourStore
import com.fendetra.patientapp.core.service.PersistenceService

import dagger.internal.Factory

import javax.inject.Provider

class `LoggedOutBuilder_Module_Companion_TourStore$core_standardReleaseFactory`(
  private val persistenceServiceProvider: Provider<PersistenceService>
) : Factory<TourStore> {
  override fun get(): TourStore {
    return LoggedOutBuilder.Module.tourStore(persistenceServiceProvider.get())
  }
}
