/*
 * Dagger factory for the router: each get() pulls the component, view and interactor from their
 * providers and passes them to the module's router method, so every call yields a new router.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import dagger.internal.Factory
import javax.inject.Provider

class `EditDetailsBuilder_Module_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<EditDetailsBuilder.Component>,
    @JvmField val viewProvider: Provider<EditDetailsView>,
    @JvmField val interactorProvider: Provider<EditDetailsInteractor>
) : Factory<EditDetailsRouter> {

  override fun get(): EditDetailsRouter {
    return EditDetailsBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
  }
}
