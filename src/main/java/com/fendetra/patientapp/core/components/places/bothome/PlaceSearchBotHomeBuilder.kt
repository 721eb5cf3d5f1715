/*
 * Assembles one bot place-search card. build inflates the view and creates a bare interactor, then
 * passes both to a Dagger component builder along with the continue-click stream, the optional
 * place and the place type, and returns the router it yields. The parent component must supply the
 * listener that the interactor reports clicks to. The component's Builder setters mirror build's
 * arguments, so a new input has to be added to both.
 */
package com.fendetra.patientapp.core.components.places.bothome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import io.reactivex.Observable
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class PlaceSearchBotHomeBuilder(dependency: ParentComponent) :
  ViewBuilder<PlaceSearchBotHomeView, PlaceSearchBotHomeRouter, PlaceSearchBotHomeBuilder.ParentComponent>(
    dependency
  ) {

  /**
   * Each call inflates a new view and interactor under a new component.
   */
  fun build(
      parentViewGroup: ViewGroup,
      continueButtonClicked: Observable<Unit>,
      place: Place?,
      placeType: PlaceType
  ): PlaceSearchBotHomeRouter {
    val view = createView(parentViewGroup)
    // The interactor starts bare, and its lateinit fields stay unset until the component injects
    // them.
    val interactor = PlaceSearchBotHomeInteractor()
    return DaggerPlaceSearchBotHomeBuilder_Component.builder()
        .parentComponent(dependency)
        .view(view)
        .interactor(interactor)
        .continueButtonClicked(continueButtonClicked)
        .place(place)
        .placeType(placeType)
        .build()
        .placeSearchBotHomeRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchBotHomeView {
    // attachToRoot is false, so the parent only supplies layout params and the view comes back
    // unattached. The cast fails at runtime if the layout's root is not a PlaceSearchBotHomeView.
    return inflater.inflate(
      R.layout._986c_bot_place_search_home,
      parentViewGroup,
      false
    ) as PlaceSearchBotHomeView
  }

  interface Component : InteractorBaseComponent<PlaceSearchBotHomeInteractor> {
    fun placeSearchBotHomeRouter(): PlaceSearchBotHomeRouter

    interface Builder {
      fun parentComponent(component: ParentComponent): Builder
      fun view(view: PlaceSearchBotHomeView): Builder
      fun interactor(interactor: PlaceSearchBotHomeInteractor): Builder
      fun continueButtonClicked(continueButtonClicked: Observable<Unit>): Builder
      fun place(place: Place?): Builder
      fun placeType(placeType: PlaceType): Builder
      fun build(): Component
    }
  }

  interface ParentComponent {
    fun getPlaceSearchBotHomeListener(): PlaceSearchBotHomeInteractor.Listener
  }
}
