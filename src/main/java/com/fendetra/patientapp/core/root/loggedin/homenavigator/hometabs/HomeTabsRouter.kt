package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import com.uber.rib.core.ViewRouter

/**
 * A ViewRouter for the home tabs view that only passes its view, interactor and component to its
 * superclass.
 */
class HomeTabsRouter(
        view: HomeTabsView,
        interactor: HomeTabsInteractor,
        component: HomeTabsBuilder.Component
) : ViewRouter<HomeTabsView, HomeTabsInteractor>(view, interactor, component) {
}
