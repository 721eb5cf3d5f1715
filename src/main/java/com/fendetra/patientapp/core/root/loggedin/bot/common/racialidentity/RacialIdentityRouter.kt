/*
 * Binds the racial identity view and interactor to the component as a ViewRouter, adding no
 * routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import com.uber.rib.core.ViewRouter

class RacialIdentityRouter(
    view: RacialIdentityView,
    interactor: RacialIdentityInteractor,
    component: RacialIdentityBuilder.Component
) : ViewRouter<RacialIdentityView, RacialIdentityInteractor>(view, interactor, component)
