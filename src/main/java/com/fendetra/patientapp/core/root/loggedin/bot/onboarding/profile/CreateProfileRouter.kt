/*
 * Router binding the profile view, its interactor and the builder component through the base view
 * router.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.uber.rib.core.ViewRouter

class CreateProfileRouter(
    view: CreateProfileView,
    interactor: CreateProfileInteractor,
    component: CreateProfileBuilder.Component)
  : ViewRouter<CreateProfileView, CreateProfileInteractor>(view, interactor, component)
