/*
 * Links the view, interactor and component and adds no child routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate

import com.uber.rib.core.ViewRouter

class BotLegalUpdateRouter(
    view: BotLegalUpdateView,
    interactor: BotLegalUpdateInteractor,
    component: BotLegalUpdateBuilder.Component
) : ViewRouter<BotLegalUpdateView, BotLegalUpdateInteractor>(view, interactor, component)
