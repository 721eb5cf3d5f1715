/*
 * Dagger factory that builds a LoginCodeRouter on every get() call. It pulls the component, view
 * and interactor from their providers and passes them to the module's router method.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import dagger.internal.Factory
import javax.inject.Provider

class `LoginCodeBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<LoginCodeBuilder.Component>,
    val viewProvider: Provider<LoginCodeView>,
    val interactorProvider: Provider<LoginCodeInteractor>
) : Factory<LoginCodeRouter> {
  override fun get(): LoginCodeRouter {
    return LoginCodeBuilder.Module.Companion.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
  }
}
