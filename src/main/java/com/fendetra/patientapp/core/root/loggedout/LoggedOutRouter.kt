/*
 * Attaches the login child under the logged-out view at most once, and keeps handles to the tour
 * and login child routers so callers can read or clear them. Child attach and detach are made
 * public so they can be called from outside this class.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.fendetra.patientapp.core.root.loggedout.login.LoginBuilder
import com.fendetra.patientapp.core.root.loggedout.login.LoginRouter
import com.fendetra.patientapp.core.root.loggedout.tour.TourBuilder
import com.fendetra.patientapp.core.root.loggedout.tour.TourRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class LoggedOutRouter(
  view: LoggedOutView,
  interactor: LoggedOutInteractor,
  component: LoggedOutBuilder.Component,
  val tourBuilder: TourBuilder,
  private val loginBuilder: LoginBuilder
) : ViewRouter<LoggedOutView, LoggedOutInteractor>(view, interactor, component) {

  var tourRouter: TourRouter? = null

  var loginRouter: LoginRouter? = null

  /** Public so that the interactor and its helpers can attach and detach the tour. */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

  fun attachLogin() {
    // The early return matters because login may be requested both when the tour ends and when the
    // store reports a finished tour; without it a second login view would be added.
    if (loginRouter != null) {
      return
    }
    val router = loginBuilder.build(view, true)
    attachChild(router)
    view.addView(router.view)
    loginRouter = router
  }
}
