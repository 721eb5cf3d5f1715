/*
 * Router that passes its view, interactor and component to the RIBs ViewRouter base and adds no
 * child routing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import com.uber.rib.core.ViewRouter

class SettingsRouter(
    view: SettingsView,
    interactor: SettingsInteractor,
    component: SettingsBuilder.Component
) : ViewRouter<SettingsView, SettingsInteractor>(view, interactor, component)
