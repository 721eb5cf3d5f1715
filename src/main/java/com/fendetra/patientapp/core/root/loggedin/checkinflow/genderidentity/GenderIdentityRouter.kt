package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import com.uber.rib.core.ViewRouter

/**
 * Adds and removes children of {@link GenderIdentityInteractor}.
 */
class GenderIdentityRouter(
    view: GenderIdentityView,
    interactor: GenderIdentityInteractor,
    component: GenderIdentityBuilder.Component) : ViewRouter<GenderIdentityView, GenderIdentityInteractor>(view, interactor, component) {

}
