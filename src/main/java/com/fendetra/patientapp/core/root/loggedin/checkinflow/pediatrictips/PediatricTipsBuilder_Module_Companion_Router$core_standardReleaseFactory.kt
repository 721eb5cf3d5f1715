/*
 * Dagger factory that builds a PediatricTipsRouter from the component, view and interactor its
 * providers supply, fetching each once per get call, so every call yields a new router.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips

import dagger.internal.Factory
import javax.inject.Provider

class `PediatricTipsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<PediatricTipsBuilder.Component>,
  private val viewProvider: Provider<PediatricTipsView>,
  private val interactorProvider: Provider<PediatricTipsInteractor>
) : Factory<PediatricTipsRouter> {
  override fun get(): PediatricTipsRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return PediatricTipsRouter(view, interactor, component)
  }
}
