package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import android.view.ViewGroup
import com.fendetra.patientapp.core.components.places.PlaceSearchBuilder
import com.fendetra.patientapp.core.components.places.PlaceSearchRouter
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.removeView
import com.fendetra.patientapp.core.util.slideViewDown
import com.uber.rib.core.ViewRouter

class CarePreferencesRouter(
    view: CarePreferencesView,
    interactor: CarePreferencesInteractor,
    component: CarePreferencesBuilder.Component,
    val placeSearchBuilder: PlaceSearchBuilder,
    val fullScreenView: ViewGroup
) : ViewRouter<CarePreferencesView, CarePreferencesInteractor, CarePreferencesBuilder.Component>(view, interactor, component) {

  var placeSearchRouter: PlaceSearchRouter? = null

  fun pushPlaceSearch(
      details: ProviderDetails,
      parentFacilityName: String?,
      parentType: String
  ) {
    // Only one place search at a time; a push while one is attached does nothing, including
    // loading the new details.
    if (placeSearchRouter == null) {
      placeSearchRouter = placeSearchBuilder.build(
          interactor.PlaceSearchListener()
      )
      attachChild(placeSearchRouter!!)
      // parentType decides how details is cast, so a mismatched pair throws ClassCastException.
      // Any other value loads nothing but still shows the view.
      when (parentType) {
        ParentType.PHARMACY_PROFILE -> {
          placeSearchRouter!!.view
              .loadPharmacy(details as PharmacyDetails, details.firstName, parentFacilityName, parentType)
        }
        ParentType.PCP_PROFILE -> {
          placeSearchRouter!!.view
              .loadPcp(details as PcpDetails, details.firstName, parentFacilityName, parentType)
        }
      }
      // The child view is added to fullScreenView, and popPlaceSearch removes it through this
      // router's view.
      fullScreenView.addView(placeSearchRouter!!.view)
      fullScreenView.slideViewDown(placeSearchRouter!!.view, RemoveTransition.SLIDE_DOWN_UP)
    }
  }

  fun popPlaceSearch() {
    if (placeSearchRouter != null) {
      view.removeView(placeSearchRouter!!.view, RemoveTransition.SLIDE_RIGHT)
      detachChild(placeSearchRouter!!)
    }
    // Cleared even when nothing was attached, so the next push builds a fresh child.
    placeSearchRouter = null
  }

}
