/*
 * Dagger factory for the module's router binding. Each get() pulls the component, view and
 * interactor from their providers and passes them to AddCardBuilder.Module.router. It is typed as
 * Factory<Any>, so callers receive the router as Any.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import dagger.internal.Factory
import javax.inject.Provider

internal class `AddCardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    private val componentProvider: Provider<AddCardBuilder.Component>,
    private val viewProvider: Provider<AddCardView>,
    private val interactorProvider: Provider<AddCardInteractor>
) : Factory<Any> {
  /**
   * The providers are read in a fixed order: component, then view, then interactor.
   */
  override fun get(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return AddCardBuilder.Module.router(component, view, interactor)
  }
}
