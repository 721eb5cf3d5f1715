/*
 * Builds the clinician bio screen. It inflates the view, creates a bare interactor and passes both
 * to the Dagger component, together with the provider id and the patient's state, then returns
 * that component's router. The parent component declares nothing, so the screen's other
 * dependencies come through this component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio

import com.fendetra.patientapp.core.util.USStatesAndTerritories
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class ClinicianBioBuilder(dependency: ParentComponent) : ViewBuilder<ClinicianBioView, ClinicianBioRouter, ClinicianBioBuilder.ParentComponent>(dependency) {
  interface ParentComponent
  interface Component: InteractorBaseComponent<ClinicianBioInteractor> {
    fun clinicianBioRouter(): ClinicianBioRouter
  }

  fun build(parentViewGroup: ViewGroup, providerId: String, patientState: USStatesAndTerritories?): ClinicianBioRouter {
    val view = createView(parentViewGroup)
    val interactor = ClinicianBioInteractor()
    return DaggerClinicianBioBuilder_Component(dependency, view, interactor, providerId, patientState).clinicianBioRouter()
  }

  /**
   * Passing false returns the view unattached, although the parent's layout params still apply;
   * the router decides when the view is added.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ClinicianBioView =
      inflater.inflate(R.layout._986c_clinician_bio, parentViewGroup, false) as ClinicianBioView
}
