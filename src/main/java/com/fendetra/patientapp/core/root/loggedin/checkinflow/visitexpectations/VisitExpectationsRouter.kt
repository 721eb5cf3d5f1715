/*
 * Router for the visit-expectations screen; it only ties the view, interactor and component
 * together.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations

import com.uber.rib.core.ViewRouter

class VisitExpectationsRouter(
    view: VisitExpectationsView,
    interactor: VisitExpectationsInteractor,
    component: VisitExpectationsBuilder.Component
) : ViewRouter<VisitExpectationsView, VisitExpectationsInteractor>(view, interactor, component)
