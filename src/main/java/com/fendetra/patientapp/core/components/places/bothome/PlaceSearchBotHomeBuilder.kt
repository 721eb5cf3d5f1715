package com.fendetra.patientapp.core.components.places.bothome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class PlaceSearchBotHomeBuilder(dependency: ParentComponent) :
  ViewBuilder<PlaceSearchBotHomeView, PlaceSearchBotHomeRouter, PlaceSearchBotHomeBuilder.Component>(
    dependency
  ) {

  /**
   * attachToRoot is false so the RIB framework attaches the view itself; the cast requires the
   * layout root to be a PlaceSearchBotHomeView.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchBotHomeView {
    return inflater.inflate(
      R.layout._986c_bot_place_search_home,
      parentViewGroup,
      false
    ) as PlaceSearchBotHomeView
  }

  interface Component : InteractorBaseComponent<PlaceSearchBotHomeInteractor>

  interface ParentComponent {
    /**
     * Receives the edit, search, remove and continue clicks the interactor forwards.
     */
    fun getPlaceSearchBotHomeListener(): PlaceSearchBotHomeInteractor.Listener
  }
}
