/*
 * A router with no child routing. It only ties the view, interactor and component together for the
 * framework.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

import com.uber.rib.core.ViewRouter

class VisitEndedRouter(
    view: VisitEndedView,
    interactor: VisitEndedInteractor,
    component: VisitEndedBuilder.Component,
) : ViewRouter<VisitEndedView, VisitEndedInteractor>(view, interactor, component)
