/*
 * Plain ViewRouter for the support screen; it holds the view, interactor and Dagger component and
 * adds no child routing.
 */
package com.fendetra.patientapp.core.components.supportscreen.unbranded

import com.uber.rib.core.ViewRouter

class UnbrandedSupportScreenRouter(
    view: UnbrandedSupportScreenView,
    interactor: UnbrandedSupportScreenInteractor,
    component: UnbrandedSupportScreenBuilder.Component
) : ViewRouter<UnbrandedSupportScreenView, UnbrandedSupportScreenInteractor>(view, interactor, component)
