/*
 * Supplies the check-in flow listener: each get asks the provider for the interactor and passes it
 * to the module's checkInFlowListener, throwing if that returns null.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `RequestCareBuilder_Module_Companion_CheckInFlowListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<RequestCareInteractor>
) : Factory<CheckInFlowInteractor.Listener> {
  override fun get(): CheckInFlowInteractor.Listener =
      RequestCareBuilder.Module.checkInFlowListener(interactorProvider.get())!!
}
