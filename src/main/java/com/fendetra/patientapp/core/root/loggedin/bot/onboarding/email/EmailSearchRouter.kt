/*
 * Router that ties EmailSearchView, its interactor and the builder's component together, adding no
 * routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import com.uber.rib.core.ViewRouter

class EmailSearchRouter(view: EmailSearchView, interactor: EmailSearchInteractor, component: EmailSearchBuilder.Component) :
    ViewRouter<EmailSearchView, EmailSearchInteractor>(view, interactor, component)
