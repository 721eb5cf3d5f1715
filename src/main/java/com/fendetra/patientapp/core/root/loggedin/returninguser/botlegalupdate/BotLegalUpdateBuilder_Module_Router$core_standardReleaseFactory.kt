/*
 * Supplies a BotLegalUpdateRouter by pulling the component, view and interactor from their
 * providers and passing them to the router's constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate

import dagger.internal.Factory
import javax.inject.Provider

public class `BotLegalUpdateBuilder_Module_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<BotLegalUpdateBuilder.Component>,
  val viewProvider: Provider<BotLegalUpdateView>,
  val interactorProvider: Provider<BotLegalUpdateInteractor>,
) : Factory<BotLegalUpdateRouter> {
  /**
   * Each call asks every provider again and returns a new router.
   */
  public override fun `get`(): BotLegalUpdateRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return BotLegalUpdateRouter(view, interactor, component)
  }
}
