/*
 * Supplies a LegalUpdateRouter as a Dagger Factory. It keeps providers for the component, the view
 * and the interactor. Each get() call takes one value from each provider and builds a new router
 * from the three.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import dagger.internal.Factory
import javax.inject.Provider

class `LegalUpdateBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    componentProvider: Provider<LegalUpdateBuilder.Component>,
    viewProvider: Provider<LegalUpdateView>,
    interactorProvider: Provider<LegalUpdateInteractor>
) : Factory<LegalUpdateRouter> {
  private val componentProvider: Provider<LegalUpdateBuilder.Component>

  private val viewProvider: Provider<LegalUpdateView>

  private val interactorProvider: Provider<LegalUpdateInteractor>

  init {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  /**
   * Nothing is cached here. Whether repeated calls reuse the same view and interactor depends only
   * on how the providers are scoped.
   */
  override fun get(): LegalUpdateRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return LegalUpdateRouter(view, interactor, component)
  }
}
