/*
 * Joins the view, interactor and component through `ViewRouter` with no children, so the screen
 * routes nowhere further.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import com.uber.rib.core.ViewRouter

class PurchaseHistoryRouter(
    view: PurchaseHistoryView,
    interactor: PurchaseHistoryInteractor,
    component: PurchaseHistoryBuilder.Component,
) : ViewRouter<PurchaseHistoryView, PurchaseHistoryInteractor>(
    view,
    interactor,
    component,
)
