/*
 * Supplies a HomeNavigatorInteractor.VisitHistoryListener to Dagger: each get() fetches the
 * interactor from its provider and passes it to the module companion's visitHistoryListener
 * function.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class `HomeNavigatorBuilder_Module_Companion_VisitHistoryListener$core_standardReleaseFactory`(
    private val `interactorProvider`: Provider<HomeNavigatorInteractor>
) : Factory<HomeNavigatorInteractor.VisitHistoryListener> {
  public override fun `get`(): HomeNavigatorInteractor.VisitHistoryListener {
    return HomeNavigatorBuilder.Module.Companion.visitHistoryListener(interactorProvider.get())
  }
}
