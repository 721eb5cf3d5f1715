/*
 * Builds the BotRouter from a provided view, interactor and component, and creates the header,
 * page and custom-tab builders around that component.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.root.browser.ChromeCustomTabBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botheader.BotHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `BotBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<BotBuilder.Component>,
  val `viewProvider`: Provider<BotView>,
  val interactorProvider: Provider<BotInteractor>,
) : Factory<BotRouter> {
  override fun get(): BotRouter {
    // The component is fetched once, so the router and all three builders get the same instance.
    val component = componentProvider.get()
    return BotRouter(viewProvider.get(), interactorProvider.get(), component,
        BotHeaderBuilder(component), BotPageBuilder(component), ChromeCustomTabBuilder(component))
  }
}
