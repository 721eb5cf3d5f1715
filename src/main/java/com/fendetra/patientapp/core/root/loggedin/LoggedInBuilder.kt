/*
 * Creates the signed-in RIB: it inflates the view, makes an interactor seeded with the account id
 * and builds a Dagger component from the parent dependency, view and interactor, which yields the
 * router. The component also acts as the parent dependency for the home navigator, legal, legal
 * update and bot child builders.
 */
package com.fendetra.patientapp.core.root.loggedin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorBuilder
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalBuilder
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class LoggedInBuilder(dependency: ParentComponent) : ViewBuilder<LoggedInView, LoggedInRouter, LoggedInBuilder.ParentComponent>(
  dependency
) {

  interface Component : InteractorBaseComponent<LoggedInInteractor>, HomeNavigatorBuilder.ParentComponent, LegalBuilder.ParentComponent, LegalUpdateBuilder.ParentComponent, BotBuilder.ParentComponent {
    fun loggedInRouter(): LoggedInRouter
  }

  interface ParentComponent

  /**
   * Builds a new [LoggedInRouter] for the signed-in account.
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   * @param accountId the account that signed in.
   */
  fun build(parentViewGroup: ViewGroup, accountId: String): LoggedInRouter {
    val view = createView(parentViewGroup)
    val interactor = LoggedInInteractor()
    // The id is set before the component wires the interactor in.
    interactor.accountId = accountId
    return DaggerLoggedInBuilder_Component(dependency, view, interactor).loggedInRouter()
  }

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LoggedInView {
    // The view is not attached here, and the cast throws if the layout root is not a LoggedInView.
    return inflater.inflate(R.layout._986c_logged_in_view, parentViewGroup, false) as LoggedInView
  }
}
