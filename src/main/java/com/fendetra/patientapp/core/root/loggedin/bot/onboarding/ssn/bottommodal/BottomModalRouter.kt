/*
 * View router with no children, holding the view, interactor and component the builder created.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import com.uber.rib.core.ViewRouter

class BottomModalRouter(
    view: BottomModalView,
    interactor: BottomModalInteractor,
    component: BottomModalBuilder.Component
) : ViewRouter<BottomModalView, BottomModalInteractor>(
    view,
    interactor,
    component
) {

}
