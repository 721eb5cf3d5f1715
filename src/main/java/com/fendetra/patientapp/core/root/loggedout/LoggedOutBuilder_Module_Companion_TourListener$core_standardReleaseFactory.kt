/*
 * Supplies the tour listener by resolving the interactor provider on each get and passing it to
 * the module's tourListener.
 */
package com.fendetra.patientapp.core.root.loggedout

import dagger.internal.Factory

import javax.inject.Provider

class `LoggedOutBuilder_Module_Companion_TourListener$core_standardReleaseFactory`(
  private val interactorProvider: Provider<LoggedOutInteractor>
) : Factory<LoggedOutInteractor.TourListener> {
  override fun get(): LoggedOutInteractor.TourListener {
    return LoggedOutBuilder.Module.tourListener(interactorProvider.get())
  }
}
