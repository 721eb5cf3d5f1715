/*
 * Assembles the FlowRouter from the flow component, view and interactor providers.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowrunner.android.components.bot.BotBuilder
import com.fendetra.flowrunner.android.components.browser.ChromeCustomTabBuilder

import dagger.internal.Factory

import javax.inject.Provider

class FlowBuilder_Module_RouterFactory : Factory<FlowRouter> {
  val `module`: FlowBuilder.Module

  val componentProvider: Provider<FlowBuilder.Component>

  val viewProvider: Provider<FlowView>

  val interactorProvider: Provider<FlowInteractor>

  constructor(
    `module`: FlowBuilder.Module,
    componentProvider: Provider<FlowBuilder.Component>,
    viewProvider: Provider<FlowView>,
    interactorProvider: Provider<FlowInteractor>
  ) {
    this.`module` = `module`
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  override fun get(): FlowRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // The component is passed three times: as the router's own component and as the parent for
    // both child builders. Component's parent interfaces allow this, and each get call creates new
    // child builder instances.
    return FlowRouter(
      view,
      interactor,
      component,
      BotBuilder(component),
      ChromeCustomTabBuilder(component)
    )
  }
}
