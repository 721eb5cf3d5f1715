/*
 * Connects the place search view, interactor and component as a RIB view router, adding no routes.
 */
package com.fendetra.patientapp.core.components.places.list

import com.uber.rib.core.ViewRouter

class PlaceSearchListRouter(
  view: PlaceSearchListView,
  interactor: PlaceSearchListInteractor,
  component: PlaceSearchListBuilder.Component
) : ViewRouter<PlaceSearchListView, PlaceSearchListInteractor>(view, interactor, component)
