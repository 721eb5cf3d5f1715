/*
 * Supplies FixupBotDriver.Listener as a new DriverListener inner object bound to the provided
 * BotInteractor, so driver callbacks reach that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.root.loggedin.bot.fixup.FixupBotDriver
import dagger.internal.Factory
import javax.inject.Provider

class `BotBuilder_Module_Companion_ReviewProfileDriverListener$core_standardReleaseFactory`(
  val interactorProvider: Provider<BotInteractor>,
) : Factory<FixupBotDriver.Listener> {
  override fun get(): FixupBotDriver.Listener =
      interactorProvider.get().DriverListener()
}
