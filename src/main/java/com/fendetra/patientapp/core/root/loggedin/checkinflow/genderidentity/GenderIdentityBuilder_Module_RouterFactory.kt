/*
 * Provides a GenderIdentityRouter by taking the component, view and interactor from their
 * providers on each get call.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import dagger.internal.Factory

import javax.inject.Provider

class `GenderIdentityBuilder_Module_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<GenderIdentityBuilder.Component>,
    val viewProvider: Provider<GenderIdentityView>,
    val interactorProvider: Provider<GenderIdentityInteractor>) : Factory<GenderIdentityRouter> {

  /**
   * Every call constructs a new router; whether the view and interactor are shared between routers
   * depends on their providers.
   */
  override fun get(): GenderIdentityRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return GenderIdentityRouter(view, interactor, component)
  }
}
