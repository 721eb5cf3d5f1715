/*
 * Router for the care preferences screen that keeps a reference to one place search child and can
 * remove it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import android.view.ViewGroup
import com.fendetra.patientapp.core.components.places.PlaceSearchBuilder
import com.fendetra.patientapp.core.components.places.PlaceSearchRouter
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.removeView
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class CarePreferencesRouter(
    view: CarePreferencesView,
    interactor: CarePreferencesInteractor,
    component: CarePreferencesBuilder.Component,
    val placeSearchBuilder: PlaceSearchBuilder,
    val fullScreenView: ViewGroup
) : ViewRouter<CarePreferencesView, CarePreferencesInteractor>(view, interactor, component) {

  /**
   * Re-declared public so code outside the router can attach and detach children.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)


  var placeSearchRouter: PlaceSearchRouter? = null

  /**
   * The child's view is slid out before the child is detached; the field is cleared in every case,
   * so calling this with no child shown changes nothing else.
   */
  fun popPlaceSearch() {
    if (placeSearchRouter != null) {
      view.removeView(placeSearchRouter!!.view, RemoveTransition.SLIDE_RIGHT)
      detachChild(placeSearchRouter!!)
    }
    placeSearchRouter = null
  }

}
