/*
 * Builds the coroutine scope for FlowInteractor's work. Cancelling the supplied Job cancels every
 * coroutine launched in this scope. The immediate dispatcher runs code at once when the caller is
 * already on the main thread, instead of posting it. The coroutine name helps tell these
 * coroutines apart in debugging.
 */
package com.fendetra.flowrunner.android.rib

import dagger.internal.Factory

import javax.inject.Provider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FlowBuilder_Module_ScopeFactory:
    Factory<CoroutineScope> {
  val `module`: FlowBuilder.Module

  val jobProvider: Provider<Job>

  constructor(`module`: FlowBuilder.Module, jobProvider: Provider<Job>) {
    this.`module` = `module`
    this.jobProvider = jobProvider

  }

  // Scope bound to the flow's job, running on the immediate main dispatcher
  override fun get(): CoroutineScope = CoroutineScope(
      jobProvider.get() + Dispatchers.Main.immediate + CoroutineName("Flow-FlowInteractor")
  )
}
