/*
 * A router with no children that only ties together the force-upgrade view, interactor and
 * component.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.uber.rib.core.ViewRouter

class ForceUpgradeRouter(
    view: ForceUpgradeView,
    interactor: ForceUpgradeInteractor,
    component: ForceUpgradeBuilder.Component
) : ViewRouter<ForceUpgradeView, ForceUpgradeInteractor>(view, interactor, component)
