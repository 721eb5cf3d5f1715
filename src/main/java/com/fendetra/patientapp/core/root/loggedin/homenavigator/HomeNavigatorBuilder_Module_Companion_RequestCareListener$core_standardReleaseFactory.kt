/*
 * Supplies a HomeNavigatorInteractor.RequestCareListener to Dagger: each get() fetches the
 * interactor from its provider and passes it to the module companion's requestCareListener
 * function.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class `HomeNavigatorBuilder_Module_Companion_RequestCareListener$core_standardReleaseFactory`(
    private val `interactorProvider`: Provider<HomeNavigatorInteractor>
) : Factory<HomeNavigatorInteractor.RequestCareListener> {
  public override fun `get`(): HomeNavigatorInteractor.RequestCareListener {
    return HomeNavigatorBuilder.Module.Companion.requestCareListener(interactorProvider.get())
  }
}
