/*
 * Attaches no children; it only wires the view, interactor and component into ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio

import com.uber.rib.core.ViewRouter

class ClinicianBioRouter(
    view: ClinicianBioView,
    interactor: ClinicianBioInteractor,
    component: ClinicianBioBuilder.Component
) : ViewRouter<ClinicianBioView, ClinicianBioInteractor>(
    view,
    interactor,
    component
)
