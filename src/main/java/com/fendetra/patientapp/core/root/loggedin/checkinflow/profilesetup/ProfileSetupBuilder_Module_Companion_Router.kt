/*
 * Factory for the screen's router: get() pulls the component, the view and the interactor from
 * their providers in that order and passes them to Module.router, which builds a new
 * ProfileSetupRouter. This class does no caching of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import dagger.internal.Factory
import javax.inject.Provider

internal class `ProfileSetupBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<ProfileSetupBuilder.Component>,
  @JvmField val viewProvider: Provider<ProfileSetupView>,
  @JvmField val interactorProvider: Provider<ProfileSetupInteractor>
) : Factory<ProfileSetupRouter> {
  public override fun `get`(): ProfileSetupRouter {
    val component: ProfileSetupBuilder.Component = componentProvider.get()
    val view: ProfileSetupView = viewProvider.get()
    val interactor: ProfileSetupInteractor = interactorProvider.get()
    return ProfileSetupBuilder.Module.router(
        component,
        view,
        interactor
    )
  }
}
