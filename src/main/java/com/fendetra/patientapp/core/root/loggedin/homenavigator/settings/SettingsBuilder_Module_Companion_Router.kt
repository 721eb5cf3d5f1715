/*
 * Dagger factory that mirrors the module's router method. It keeps one provider each for the
 * component, view and interactor. Each get call pulls from all three providers and wires them into
 * a router.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import dagger.internal.Factory
import javax.inject.Provider

class SettingsBuilder_Module_Companion_Router : Factory<SettingsRouter> {
  val componentProvider: Provider<SettingsBuilder.Component>

  val viewProvider: Provider<SettingsView>

  val interactorProvider: Provider<SettingsInteractor>

  constructor(
    componentProvider: Provider<SettingsBuilder.Component>,
    viewProvider: Provider<SettingsView>,
    interactorProvider: Provider<SettingsInteractor>
  ) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  /**
   * A new SettingsRouter is constructed on every call; whether its parts are shared depends on the
   * providers.
   */
  override fun get(): SettingsRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return SettingsRouter(view, interactor, component)
  }
}
