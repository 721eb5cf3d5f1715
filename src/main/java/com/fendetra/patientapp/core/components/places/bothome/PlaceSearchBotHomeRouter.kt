/*
 * Binds the card's view, interactor and component into one RIB ViewRouter and adds no routing of
 * its own.
 */
package com.fendetra.patientapp.core.components.places.bothome

import com.uber.rib.core.ViewRouter

class PlaceSearchBotHomeRouter(
  view: PlaceSearchBotHomeView,
  interactor: PlaceSearchBotHomeInteractor,
  component: PlaceSearchBotHomeBuilder.Component
) : ViewRouter<PlaceSearchBotHomeView, PlaceSearchBotHomeInteractor>(
  view,
  interactor,
  component
)
