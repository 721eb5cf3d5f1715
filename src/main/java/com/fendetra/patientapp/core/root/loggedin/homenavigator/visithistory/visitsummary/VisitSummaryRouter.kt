/*
 * Router for the visit-summary screen that ties its view, interactor and builder component
 * together, adding no child routing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.uber.rib.core.ViewRouter

class VisitSummaryRouter(
    view: VisitSummaryView,
    interactor: VisitSummaryInteractor,
    component: VisitSummaryBuilder.Component
) : ViewRouter<VisitSummaryView, VisitSummaryInteractor>(
    view,
    interactor,
    component
) {
}
