/*
 * RIB router that only ties the attestation view, interactor and component together, and it
 * attaches no child routers.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import com.uber.rib.core.ViewRouter

class CheckInAttestationRouter(
    view: CheckInAttestationView,
    interactor: CheckInAttestationInteractor,
    component: CheckInAttestationBuilder.Component,
) : ViewRouter<CheckInAttestationView, CheckInAttestationInteractor>(
    view,
    interactor,
    component,
)
