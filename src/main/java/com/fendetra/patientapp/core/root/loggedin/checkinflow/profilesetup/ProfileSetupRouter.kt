/*
 * Router for the profile setup screen, which holds its view, interactor and component and adds no
 * routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.uber.rib.core.ViewRouter

class ProfileSetupRouter(
    view: ProfileSetupView,
    interactor: ProfileSetupInteractor,
    component: ProfileSetupBuilder.Component
) : ViewRouter<ProfileSetupView, ProfileSetupInteractor>(view, interactor, component)
