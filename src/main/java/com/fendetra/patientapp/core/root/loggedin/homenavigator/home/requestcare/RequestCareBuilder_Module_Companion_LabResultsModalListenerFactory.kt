/*
 * Supplies the lab results modal listener: each get fetches the interactor from its provider and
 * returns labResultsModalListener for it, so every call yields a new listener object.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal.LabResultsModalInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `RequestCareBuilder_Module_Companion_LabResultsModalListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<RequestCareInteractor>
) : Factory<LabResultsModalInteractor.Listener> {
  override fun get(): LabResultsModalInteractor.Listener =
      RequestCareBuilder.Module.labResultsModalListener(interactorProvider.get())!!
}
