package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.HomeNavigatorBuilder
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalBuilder
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateBuilder
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory that creates a LoggedInRouter on each get(). It pulls the component, view and
 * interactor from their providers and passes the router four new child builders (home navigator,
 * legal, legal update, bot), each taking that same component as its dependency. This works because
 * the component extends each child's ParentComponent.
 */
class `LoggedInBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<LoggedInBuilder.Component>,
  @JvmField val viewProvider: Provider<LoggedInView>,
  @JvmField val interactorProvider: Provider<LoggedInInteractor>,
) : Factory<LoggedInRouter> {
  override fun get(): LoggedInRouter {
      val component = componentProvider.get()
      val view = viewProvider.get()
      val interactor = interactorProvider.get()
      val loggedInRouter = LoggedInRouter(view, interactor, component, HomeNavigatorBuilder(component), LegalBuilder(component), LegalUpdateBuilder(component), BotBuilder(component))
      return loggedInRouter
  }
}
