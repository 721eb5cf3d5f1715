/*
 * Assembles the care preferences screen: inflates its view, creates a fresh interactor and hands
 * both, with the parent dependency, to a Dagger component whose carePreferencesRouter() yields the
 * router. The parent must supply the listener that receives back clicks. The component also serves
 * as the parent of a place search child.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.PlaceSearchBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class CarePreferencesBuilder(dependency: ParentComponent) :
        ViewBuilder<CarePreferencesView, CarePreferencesRouter, CarePreferencesBuilder.ParentComponent>(
                dependency) {

  override fun inflateView(inflater: LayoutInflater, group: ViewGroup): CarePreferencesView {
    // attachToRoot is false, so group only supplies layout params; the layout root must be a
    // CarePreferencesView or the cast throws.
    return inflater.inflate(R.layout._986c_care_pref, group, false) as CarePreferencesView
  }

  interface ParentComponent {
    fun getCarePreferencesListener(): CarePreferencesInteractor.Listener
  }

  interface Component : InteractorBaseComponent<CarePreferencesInteractor>,
      PlaceSearchBuilder.ParentComponent {
    fun carePreferencesRouter(): CarePreferencesRouter
  }

  /**
   * Builds a new [CarePreferencesRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   */
  fun build(parentViewGroup: ViewGroup): CarePreferencesRouter {
    val view = createView(parentViewGroup)
    val interactor = CarePreferencesInteractor()
    return DaggerCarePreferencesBuilder_Component(dependency, view, interactor).carePreferencesRouter()
  }
}
