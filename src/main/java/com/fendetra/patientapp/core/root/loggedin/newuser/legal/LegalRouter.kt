/*
 * Binds LegalView and LegalInteractor into a view router under the builder's component.
 */
package com.fendetra.patientapp.core.root.loggedin.newuser.legal

import com.uber.rib.core.ViewRouter

class LegalRouter(view: LegalView, interactor: LegalInteractor, component: LegalBuilder.Component) :
    ViewRouter<LegalView, LegalInteractor>(view, interactor, component)
