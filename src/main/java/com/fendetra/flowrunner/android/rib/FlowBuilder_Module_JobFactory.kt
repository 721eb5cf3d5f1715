/*
 * Creates a fresh, active coroutine Job with no parent on each get call.
 */
package com.fendetra.flowrunner.android.rib

import dagger.internal.Factory

import kotlinx.coroutines.Job

class FlowBuilder_Module_JobFactory:
    Factory<Job> {
  val `module`: FlowBuilder.Module

  constructor(`module`: FlowBuilder.Module) {
    this.`module` = `module`

  }

  override fun get(): Job = Job()
}
