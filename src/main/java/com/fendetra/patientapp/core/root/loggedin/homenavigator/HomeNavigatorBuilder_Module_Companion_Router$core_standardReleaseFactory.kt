/*
 * Supplies the HomeNavigatorRouter to Dagger: each get() pulls the component, the view and the
 * interactor from their providers, in that order, and hands all three to the module companion's
 * router function.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import dagger.internal.Factory
import javax.inject.Provider

internal class `HomeNavigatorBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    private val `componentProvider`: Provider<HomeNavigatorBuilder.Component>,
    private val `viewProvider`: Provider<HomeNavigatorView>,
    private val `interactorProvider`: Provider<HomeNavigatorInteractor>
) : Factory<HomeNavigatorRouter> {
  public override fun `get`(): HomeNavigatorRouter {
    return HomeNavigatorBuilder.Module.Companion.router(componentProvider.get(),
        viewProvider.get(),
        interactorProvider.get())
  }
}
