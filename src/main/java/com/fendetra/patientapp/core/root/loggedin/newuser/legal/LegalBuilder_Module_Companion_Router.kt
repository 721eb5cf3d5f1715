/*
 * Dagger factory that makes a new LegalRouter on each get by pulling the component, view and
 * interactor from their providers and passing them to the LegalRouter constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.newuser.legal

import dagger.internal.Factory
import javax.inject.Provider

class `LegalBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<LegalBuilder.Component>,
  @JvmField val viewProvider: Provider<LegalView>,
  @JvmField val interactorProvider: Provider<LegalInteractor>
) :
    Factory<LegalRouter> {

  override fun get(): LegalRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return LegalRouter(view, interactor, component)
  }
}
