/*
 * Supplies the LoginRouter by resolving the component, view and interactor from their providers on
 * each get and passing them to LoginBuilder.Module.router in that order.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import dagger.internal.Factory
import javax.inject.Provider

/**
 * A [Factory] creating the [LoginRouter].
 */
class `LoginBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<LoginBuilder.Component>,
  @JvmField val viewProvider: Provider<LoginView>,
  @JvmField val interactorProvider: Provider<LoginInteractor>
) : Factory<LoginRouter> {
  override fun get(): LoginRouter =
      LoginBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
