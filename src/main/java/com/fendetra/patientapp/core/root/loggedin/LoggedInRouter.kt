package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.BotRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorRouter
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalBuilder
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalRouter
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateBuilder
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateRouter
import com.uber.rib.core.ViewRouter

// Router for the top level "logged in" state.
class LoggedInRouter(
    view: LoggedInView,
    interactor: LoggedInInteractor,
    component: LoggedInBuilder.Component,
    val homeNavigatorBuilder: HomeNavigatorBuilder,
    val legalBuilder: LegalBuilder,
    val legalUpdateBuilder: LegalUpdateBuilder,
    val botBuilder: BotBuilder,
) : ViewRouter<LoggedInView, LoggedInInteractor, LoggedInBuilder.Component>(view, interactor, component) {

  /*** ATTACHED SUBROUTERS ***/
  lateinit var home: HomeNavigatorRouter
  /**
   * Each lateinit field holds a child router only once it is assigned; reading one earlier throws
   * UninitializedPropertyAccessException, so callers must know which child is attached before
   * touching these.
   */
  lateinit var legalRouter: LegalRouter
  lateinit var legalUpdateRouter: LegalUpdateRouter
  lateinit var botRouter: BotRouter
}
