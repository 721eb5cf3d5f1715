/*
 * Adds nothing to ViewRouter and only binds view, interactor and component together.
 */
package com.fendetra.patientapp.core.components.places.form

import com.uber.rib.core.ViewRouter

class PlaceSearchFormRouter internal constructor(
    view: PlaceSearchFormView,
    interactor: PlaceSearchFormInteractor,
    component: PlaceSearchFormBuilder.Component
) : ViewRouter<PlaceSearchFormView, PlaceSearchFormInteractor>(view, interactor, component)
