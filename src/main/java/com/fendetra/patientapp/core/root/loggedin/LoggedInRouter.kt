/*
 * Holds everything the logged-in screen needs to show its four child screens: a builder for each,
 * plus a nullable slot for the router of each child while it is attached. Attaching and detaching
 * go through the two public overrides, but nothing in this class assigns the slots, so whoever
 * attaches or detaches a child must also set or clear the matching field.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.BotRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorRouter
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalBuilder
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalRouter
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateBuilder
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateRouter
import com.uber.rib.core.Router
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
) : ViewRouter<LoggedInView, LoggedInInteractor>(view, interactor, component) {

  /**
   * RIBs keeps attachChild protected; re-declaring it public and forwarding unchanged lets code
   * outside this class attach children here.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  /**
   * Same widening for detachChild, again forwarding unchanged.
   */
  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)


  /*** ATTACHED SUBROUTERS ***/
  var home: HomeNavigatorRouter? = null
  /**
   * Each field holds a child router while it is attached and null otherwise.
   */
  var legalRouter: LegalRouter? = null
  var legalUpdateRouter: LegalUpdateRouter? = null
  var botRouter: BotRouter? = null
}
