package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import com.uber.rib.core.ViewRouter

/**
 * Router for the [PreferredNameView] and its [PreferredNameInteractor].
 */
class PreferredNameRouter(
        view: PreferredNameView,
        interactor: PreferredNameInteractor,
        component: PreferredNameBuilder.Component) :
        ViewRouter<PreferredNameView, PreferredNameInteractor>(view, interactor, component)
