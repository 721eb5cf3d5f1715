/*
 * Supplies the router on each get by resolving the component, view and interactor providers in
 * that order and passing them to the module's router function.
 */
package com.fendetra.patientapp.core.root.loggedout

import dagger.internal.Factory

import javax.inject.Provider

class `LoggedOutBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<LoggedOutBuilder.Component>,
  private val viewProvider: Provider<LoggedOutView>,
  private val interactorProvider: Provider<LoggedOutInteractor>
) : Factory<LoggedOutRouter> {
  override fun get(): LoggedOutRouter {
    return LoggedOutBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
  }
}
