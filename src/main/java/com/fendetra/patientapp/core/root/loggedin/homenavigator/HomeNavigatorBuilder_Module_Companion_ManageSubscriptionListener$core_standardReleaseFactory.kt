/*
 * Supplies a HomeNavigatorInteractor.ManageSubscriptionListener to Dagger: each get() pulls the
 * interactor from its provider and passes it to the module's companion manageSubscriptionListener
 * function, which returns the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class `HomeNavigatorBuilder_Module_Companion_ManageSubscriptionListener$core_standardReleaseFactory`(
    private val `interactorProvider`: Provider<HomeNavigatorInteractor>
) : Factory<HomeNavigatorInteractor.ManageSubscriptionListener> {
  public override fun `get`(): HomeNavigatorInteractor.ManageSubscriptionListener {
    return HomeNavigatorBuilder.Module.Companion.manageSubscriptionListener(interactorProvider.get())
  }
}
