/*
 * Creates a new channel for bot commands, buffering up to five; send suspends once the buffer is
 * full.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowrunner.android.components.bot.BotInteractor.Command
import dagger.internal.Factory

import kotlinx.coroutines.channels.Channel

class FlowBuilder_Module_CommandChannelFactory:
    Factory<Channel<Command>> {
  val `module`: FlowBuilder.Module

  constructor(`module`: FlowBuilder.Module) {
    this.`module` = `module`

  }

  override fun get(): Channel<Command> = Channel(5)
}
