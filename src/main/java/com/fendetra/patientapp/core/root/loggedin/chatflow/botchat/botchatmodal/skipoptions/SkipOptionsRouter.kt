/*
 * Router for the skip-options unit; it holds the view, interactor and component and adds no
 * routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions

import com.uber.rib.core.ViewRouter

class SkipOptionsRouter(
        view: SkipOptionsView,
        interactor: SkipOptionsInteractor,
        component: SkipOptionsBuilder.Component) : ViewRouter<SkipOptionsView, SkipOptionsInteractor>(view, interactor, component)
