/*
 * Ties the tour view, interactor and component together as a view router, adding no routing of its
 * own.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.uber.rib.core.ViewRouter

class TourRouter(view: TourView, interactor: TourInteractor, component: TourBuilder.Component) :
        ViewRouter<TourView, TourInteractor>(view, interactor, component)
