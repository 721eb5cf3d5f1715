/*
 * Assembles the place-search home unit: build inflates its view, makes a fresh interactor, and
 * hands both, along with the continue-click stream, optional place and place type, to a Dagger
 * component whose router it returns. ParentComponent is what the enclosing scope must supply, and
 * Component.Builder lists every value required before the component can be built.
 */
package com.fendetra.patientapp.core.components.places.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import io.reactivex.Observable
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class PlaceSearchHomeBuilder(dependency: ParentComponent) : ViewBuilder<PlaceSearchHomeView, PlaceSearchHomeRouter, PlaceSearchHomeBuilder.ParentComponent>(dependency) {

  /**
   * Each call inflates a new view and interactor under a new component.
   */
  fun build(
      parentViewGroup: ViewGroup,
      continueButtonClicked: Observable<Unit>,
      place: Place?,
      placeType: PlaceType
  ): PlaceSearchHomeRouter {
    // createView delegates to inflateView below, so the view exists before the component is
    // assembled.
    val view = createView(parentViewGroup)
    val interactor = PlaceSearchHomeInteractor()
    return DaggerPlaceSearchHomeBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .continueButtonClicked(continueButtonClicked)
        .place(place)
        .placeType(placeType)
        .build()
        .placeSearchHomeRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchHomeView {
    // attachToRoot is false, so the view comes back detached from parentViewGroup; the cast fails
    // if the layout root is not a PlaceSearchHomeView.
    return inflater.inflate(R.layout._986c_place_search_home, parentViewGroup, false) as PlaceSearchHomeView
  }

  /**
   * This is the only dependency the parent must expose: the listener this unit reports its clicks
   * to.
   */
  interface ParentComponent {
    fun getPlaceSearchHomeListener(): PlaceSearchHomeInteractor.Listener
  }

  interface Component : InteractorBaseComponent<PlaceSearchHomeInteractor> {
    fun placeSearchHomeRouter(): PlaceSearchHomeRouter

    interface Builder {
      fun parentComponent(component: ParentComponent): Builder
      fun view(view: PlaceSearchHomeView): Builder
      fun interactor(interactor: PlaceSearchHomeInteractor): Builder
      fun continueButtonClicked(continueButtonClicked: Observable<Unit>): Builder
      fun place(place: Place?): Builder
      fun placeType(placeType: PlaceType): Builder
      fun build(): Component
    }
  }
}
