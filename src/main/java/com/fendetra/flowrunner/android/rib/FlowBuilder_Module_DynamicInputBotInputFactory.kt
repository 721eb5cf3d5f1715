/*
 * Supplies the dynamic-input builder for bot input. It wraps a DynamicInputBuilder made from the
 * flow component, which works because Component extends DynamicInputBuilder.ParentComponent. Each
 * get call builds new instances.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowrunner.android.components.dynamicinput.DynamicInputBotInputBuilder
import com.fendetra.flowrunner.android.components.dynamicinput.DynamicInputBuilder

import dagger.internal.Factory

import javax.inject.Provider

class FlowBuilder_Module_DynamicInputBotInputFactory:
    Factory<DynamicInputBotInputBuilder> {
  val `module`: FlowBuilder.Module

  val componentProvider: Provider<FlowBuilder.Component>

  constructor(`module`: FlowBuilder.Module, componentProvider: Provider<FlowBuilder.Component>) {
    this.`module` = `module`
    this.componentProvider = componentProvider

  }

  override fun get(): DynamicInputBotInputBuilder =
      DynamicInputBotInputBuilder(DynamicInputBuilder(componentProvider.get()))
}
