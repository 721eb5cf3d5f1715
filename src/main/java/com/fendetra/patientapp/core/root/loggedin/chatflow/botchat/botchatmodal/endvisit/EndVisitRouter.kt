/*
 * Plain view router for the end-visit screen; it declares no child routing and only holds the
 * view, interactor and component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import com.uber.rib.core.ViewRouter

class EndVisitRouter(
    view: EndVisitView,
    interactor: EndVisitInteractor,
    component: EndVisitBuilder.Component
) : ViewRouter<EndVisitView, EndVisitInteractor>(view, interactor, component)
