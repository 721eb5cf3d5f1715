package com.fendetra.patientapp.core.components.places.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class PlaceSearchHomeBuilder(dependency: ParentComponent) : ViewBuilder<PlaceSearchHomeView, PlaceSearchHomeRouter, PlaceSearchHomeBuilder.ParentComponent>(dependency) {

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchHomeView {
    // The parent supplies only layout params, and the view is not attached yet. The cast throws if
    // the layout root is another type.
    return inflater.inflate(R.layout._986c_place_search_home, parentViewGroup, false) as PlaceSearchHomeView
  }

  /**
   * The parent must provide the listener that receives this screen's events.
   */
  interface ParentComponent {
    fun getPlaceSearchHomeListener(): PlaceSearchHomeInteractor.Listener
  }

  interface Component : InteractorBaseComponent<PlaceSearchHomeInteractor>
}
