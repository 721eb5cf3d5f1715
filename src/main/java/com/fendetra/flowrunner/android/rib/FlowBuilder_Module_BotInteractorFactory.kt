/*
 * Gives the bot its listener as a new BotListener inner instance of the FlowInteractor. This
 * routes bot events to the flow interactor, and each get call creates a fresh listener.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowrunner.android.components.bot.BotInteractor
import dagger.internal.Factory

import javax.inject.Provider

class FlowBuilder_Module_BotInteractorFactory:
    Factory<BotInteractor.Listener> {
  val `module`: FlowBuilder.Module

  val interactorProvider: Provider<FlowInteractor>

  constructor(`module`: FlowBuilder.Module, interactorProvider: Provider<FlowInteractor>) {
    this.`module` = `module`
    this.interactorProvider = interactorProvider

  }

  override fun get(): BotInteractor.Listener =
      interactorProvider.get().BotListener()
}
