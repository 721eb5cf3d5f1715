/*
 * Takes the FlowStorageService from the parent's FlowDependencies.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.retrofit.FlowStorageService

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

class FlowBuilder_Module_FlowStorageServiceFactory:
    Factory<FlowStorageService> {
  val `module`: FlowBuilder.Module

  val dependencyProvider: Provider<FlowDependencies>

  constructor(`module`: FlowBuilder.Module, dependencyProvider: Provider<FlowDependencies>) {
    this.`module` = `module`
    this.dependencyProvider = dependencyProvider

  }

  override fun get(): FlowStorageService {
    val dependencies = dependencyProvider.get()
    // If the dependencies return null, this throws NullPointerException with this message. A
    // missing service therefore fails at injection time, not at its first use.
    return Objects.requireNonNull(
        dependencies.flowStorageService, "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
