/*
 * A Dagger factory that builds a CheckInListRouter by taking the component, view and interactor
 * from their providers and passing them to the module's router method.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import dagger.internal.Factory
import javax.inject.Provider

class `CheckInListBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<CheckInListRouter> {
  private val componentProvider: Provider<CheckInListBuilder.Component>

  private val viewProvider: Provider<CheckInListView>

  private val interactorProvider: Provider<CheckInListInteractor>

  constructor(componentProvider: Provider<CheckInListBuilder.Component>, viewProvider: Provider<CheckInListView>,
      interactorProvider: Provider<CheckInListInteractor>) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  /**
   * Each call creates a new router, and this class keeps no instance between calls.
   */
  override fun get(): CheckInListRouter {
    return CheckInListBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
  }
}
