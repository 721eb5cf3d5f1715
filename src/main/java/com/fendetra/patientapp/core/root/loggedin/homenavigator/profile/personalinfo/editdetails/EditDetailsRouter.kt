package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.uber.rib.core.ViewRouter

/**
 * Router for the EditDetails screen
 */
class EditDetailsRouter(
    view: EditDetailsView,
    interactor: EditDetailsInteractor,
    component: EditDetailsBuilder.Component
) : ViewRouter<
    EditDetailsView,
    EditDetailsInteractor>(view, interactor, component)
