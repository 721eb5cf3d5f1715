/*
 * A plain view router that binds the view, interactor and component, with no child routing.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.uber.rib.core.ViewRouter

class LegalUpdateRouter(
    view: LegalUpdateView,
    interactor: LegalUpdateInteractor,
    component: LegalUpdateBuilder.Component
) : ViewRouter<LegalUpdateView, LegalUpdateInteractor>(view, interactor, component)
