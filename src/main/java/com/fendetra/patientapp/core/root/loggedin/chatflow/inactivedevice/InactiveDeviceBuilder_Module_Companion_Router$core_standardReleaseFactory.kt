/*
 * Dagger factory for the router: each get pulls the component, view and interactor from their
 * providers and passes them to the module's router method, which builds a new router every time.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import dagger.internal.Factory
import javax.inject.Provider

class `InactiveDeviceBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<InactiveDeviceBuilder.Component>,
  val viewProvider: Provider<InactiveDeviceView>,
  val interactorProvider: Provider<InactiveDeviceInteractor>
) : Factory<InactiveDeviceRouter> {
  override fun get(): InactiveDeviceRouter {
    val result = InactiveDeviceBuilder.Module.router(componentProvider.get(), viewProvider.get(),
        interactorProvider.get())
    return result
  }
}
