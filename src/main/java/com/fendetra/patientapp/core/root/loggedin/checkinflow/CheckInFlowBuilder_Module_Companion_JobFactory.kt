/*
 * Supplies a new coroutine Job with no parent on each get(); the stateless factory is shared
 * through InstanceHolder.INSTANCE.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory
import kotlinx.coroutines.Job

class CheckInFlowBuilder_Module_Companion_JobFactory : Factory<Job> {
  override fun get(): Job = Job()

  class InstanceHolder {
    companion object {
      @JvmField val INSTANCE = CheckInFlowBuilder_Module_Companion_JobFactory()
    }
  }
}
