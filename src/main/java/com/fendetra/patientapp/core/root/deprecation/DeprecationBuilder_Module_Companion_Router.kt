package com.fendetra.patientapp.core.root.deprecation

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory that builds a new DeprecationRouter on each get() call. It pulls the component,
 * view and interactor from their providers in that order, passes them to the router's constructor
 * and caches nothing itself.
 */
class `DeprecationBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<DeprecationBuilder.Component>,
  @JvmField val viewProvider: Provider<DeprecationView>,
  @JvmField val interactorProvider: Provider<DeprecationInteractor>,
) : Factory<DeprecationRouter> {
  override fun get(): DeprecationRouter {
      val component = componentProvider.get()
      val view = viewProvider.get()
      val interactor = interactorProvider.get()
      val deprecationRouter = DeprecationRouter(view, interactor, component)
      return deprecationRouter
  }
}
