/*
 * Ties this unit's view, interactor and Dagger component together, adding no behaviour beyond the
 * RIBs ViewRouter base.
 */
package com.fendetra.patientapp.core.components.places.home

import com.uber.rib.core.ViewRouter

class PlaceSearchHomeRouter internal constructor(
    view: PlaceSearchHomeView,
    interactor: PlaceSearchHomeInteractor,
    component: PlaceSearchHomeBuilder.Component
) : ViewRouter<PlaceSearchHomeView, PlaceSearchHomeInteractor>(
    view,
    interactor,
    component
)
